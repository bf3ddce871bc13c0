/*
 * Supplies the injection path for FollowUpActivity. The module declares a subcomponent bound to
 * that activity type and enters its factory into the class-keyed map that the dispatching Activity
 * injector consults. The resulting MainScope subcomponent injects the activity using MainModule,
 * MainFragmentBuildersModule and MainViewModelModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.follow_up.FollowUpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeFollowUpActivity.FollowUpActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeFollowUpActivity {
  private ActivityBuildersModule_ContributeFollowUpActivity() {}

  /**
   * Without this entry, FollowUpActivity would have no factory in the map, and injecting it
   * through the dispatching injector would fail.
   */
  @Binds
  @IntoMap
  @ClassKey(FollowUpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowUpActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentBuildersModule.class,
      MainViewModelModule.class
    }
  )
  public interface FollowUpActivitySubcomponent extends AndroidInjector<FollowUpActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowUpActivity> {}
  }
}
