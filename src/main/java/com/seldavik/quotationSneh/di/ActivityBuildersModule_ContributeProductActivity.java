/*
 * Registers ProductActivity for injection. The module lists a subcomponent for the activity and
 * binds that subcomponent's factory into the dispatching Activity injector's map under the
 * ProductActivity class. When the factory is called, the subcomponent, scoped MainScope and using
 * MainModule, MainFragmentBuildersModule and MainViewModelModule, injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.product.ProductActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeProductActivity.ProductActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeProductActivity {
  private ActivityBuildersModule_ContributeProductActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ProductActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface ProductActivitySubcomponent extends AndroidInjector<ProductActivity> {
    // The activity instance passed to the factory's create method is the one the new subcomponent
    // then injects.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductActivity> {}
  }
}
