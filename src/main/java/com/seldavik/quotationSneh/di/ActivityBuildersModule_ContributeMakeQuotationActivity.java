/*
 * Adds MakeQuotationActivity to the activities the dispatching Activity injector can serve. Its
 * subcomponent's factory is keyed by the activity class. The MainScope subcomponent it produces
 * injects the activity from MainModule and MainViewModelModule, without
 * MainFragmentBuildersModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeMakeQuotationActivity.MakeQuotationActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeMakeQuotationActivity {
  private ActivityBuildersModule_ContributeMakeQuotationActivity() {}

  /**
   * The class key must match the activity's runtime class exactly, because the dispatching
   * injector looks up entries by that class.
   */
  @Binds
  @IntoMap
  @ClassKey(MakeQuotationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MakeQuotationActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainViewModelModule.class
    }
  )
  public interface MakeQuotationActivitySubcomponent extends AndroidInjector<MakeQuotationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MakeQuotationActivity> {}
  }
}
