/*
 * Wires ChangePasswordActivity into the application's Activity injection. The dispatching injector
 * looks up the activity's class in a factory map, and the entry added here creates a MainScope
 * subcomponent that fills the activity's fields from MainModule and MainViewModelModule.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.setting.ChangePasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeChangePasswordActivity.ChangePasswordActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeChangePasswordActivity {
  private ActivityBuildersModule_ContributeChangePasswordActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChangePasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordActivitySubcomponent.Factory builder);

  @MainScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainViewModelModule.class
    }
  )
  public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
    // The factory needs nothing beyond the activity instance that AndroidInjector.Factory's create
    // method receives.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordActivity> {}
  }
}
