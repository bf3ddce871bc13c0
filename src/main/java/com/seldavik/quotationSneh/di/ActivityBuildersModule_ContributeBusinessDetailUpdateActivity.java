/*
 * Makes BusinessDetailUpdateActivity injectable. The module installs a MainScope subcomponent for
 * it, built from MainModule and MainViewModelModule, and adds that subcomponent's factory to the
 * map the dispatching Activity injector reads by activity class. Unlike the category, customer and
 * home subcomponents, it does not list MainFragmentBuildersModule among its modules.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessDetailUpdateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeBusinessDetailUpdateActivity.BusinessDetailUpdateActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeBusinessDetailUpdateActivity {
  private ActivityBuildersModule_ContributeBusinessDetailUpdateActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BusinessDetailUpdateActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BusinessDetailUpdateActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainViewModelModule.class
    }
  )
  public interface BusinessDetailUpdateActivitySubcomponent extends AndroidInjector<BusinessDetailUpdateActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BusinessDetailUpdateActivity> {}
  }
}
