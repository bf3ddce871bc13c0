/*
 * Lets AllProductsListActivity receive its dependencies through the application's dispatching
 * Activity injector. The subcomponent's factory is bound into a map keyed by the activity class.
 * The injector finds the factory under that key and creates a subcomponent, which injects the
 * activity from MainModule and MainViewModelModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.product.AllProductsListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeAllProductsListActivity.AllProductsListActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeAllProductsListActivity {
  private ActivityBuildersModule_ContributeAllProductsListActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AllProductsListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AllProductsListActivitySubcomponent.Factory builder);

  /**
   * Bindings marked MainScope are shared only within one subcomponent, and each injection of the
   * activity creates a new subcomponent.
   */
  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainViewModelModule.class
    }
  )
  public interface AllProductsListActivitySubcomponent extends AndroidInjector<AllProductsListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AllProductsListActivity> {}
  }
}
