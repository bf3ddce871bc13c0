/*
 * Provides the injection route for NotificationActivity. The module contributes a factory to the
 * class-keyed map read by the dispatching Activity injector. That factory makes a MainScope
 * subcomponent, built from MainModule and MainViewModelModule, to inject the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.notification.NotificationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeNotificationActivity.NotificationActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeNotificationActivity {
  private ActivityBuildersModule_ContributeNotificationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NotificationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationActivitySubcomponent.Factory builder);

  /**
   * Since each injection creates a new subcomponent, MainScope objects here are not shared with
   * the subcomponents of other activities.
   */
  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainViewModelModule.class
    }
  )
  public interface NotificationActivitySubcomponent extends AndroidInjector<NotificationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationActivity> {}
  }
}
