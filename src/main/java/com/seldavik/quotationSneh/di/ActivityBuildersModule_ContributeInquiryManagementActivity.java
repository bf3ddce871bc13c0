/*
 * Enables injection of InquiryManagementActivity. The module declares a subcomponent typed to that
 * activity and binds its factory into the map that the dispatching Activity injector indexes by
 * class. The factory then creates a MainScope subcomponent, drawing on MainModule,
 * MainFragmentBuildersModule and MainViewModelModule, which injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.inquiry.InquiryManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeInquiryManagementActivity.InquiryManagementActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeInquiryManagementActivity {
  private ActivityBuildersModule_ContributeInquiryManagementActivity() {}

  @Binds
  @IntoMap
  @ClassKey(InquiryManagementActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InquiryManagementActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface InquiryManagementActivitySubcomponent extends AndroidInjector<InquiryManagementActivity> {
    // Declared as a Subcomponent.Factory, so its create method receives the activity instance and
    // returns the subcomponent that injects it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InquiryManagementActivity> {}
  }
}
