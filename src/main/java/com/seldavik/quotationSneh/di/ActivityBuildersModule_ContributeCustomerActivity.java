/*
 * Registers CustomerManagementActivity with the dispatching Activity injector. The abstract
 * binding stores this subcomponent's factory under the activity's class key. When the activity is
 * injected, the factory yields a MainScope subcomponent, assembled from MainModule,
 * MainFragmentBuildersModule and MainViewModelModule, that injects it.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeCustomerActivity.CustomerManagementActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeCustomerActivity {
  /**
   * The constructor is private and the class is abstract, so the class only holds its annotations
   * and cannot be instantiated.
   */
  private ActivityBuildersModule_ContributeCustomerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CustomerManagementActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomerManagementActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface CustomerManagementActivitySubcomponent extends AndroidInjector<CustomerManagementActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CustomerManagementActivity> {}
  }
}
