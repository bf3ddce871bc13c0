/*
 * Ties HomeActivity to the dispatching Activity injector. The factory for its MainScope
 * subcomponent is placed in the map under HomeActivity's class. When the activity is injected,
 * that factory builds the subcomponent, which provides from MainModule, MainFragmentBuildersModule
 * and MainViewModelModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.home.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeHomeActivity.HomeActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeHomeActivity {
  private ActivityBuildersModule_ContributeHomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  /**
   * This subcomponent has the same module list as the category, customer and follow-up
   * subcomponents, but each one is a separate graph with its own MainScope instances.
   */
  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}
