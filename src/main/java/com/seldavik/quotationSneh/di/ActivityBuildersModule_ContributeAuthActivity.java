/*
 * Connects AuthActivity to the dispatching Activity injector. Its subcomponent factory goes into
 * the factory map keyed by class, and on injection the factory builds an AuthScope subcomponent
 * that draws on AuthModule, AuthViewModelModule and AuthFragmentBuildersModule. Unlike the
 * MainScope activities in this package, it uses these auth modules.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.auth.AuthFragmentBuildersModule;
import com.seldavik.quotationSneh.di.auth.AuthModule;
import com.seldavik.quotationSneh.di.auth.AuthScope;
import com.seldavik.quotationSneh.di.auth.AuthViewModelModule;
import com.seldavik.quotationSneh.ui.auth.AuthActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuildersModule_ContributeAuthActivity.AuthActivitySubcomponent.class
)
public abstract class ActivityBuildersModule_ContributeAuthActivity {
  private ActivityBuildersModule_ContributeAuthActivity() {}

  /**
   * A second binding under the AuthActivity key anywhere in the graph is a duplicate map key, and
   * the graph will not build.
   */
  @Binds
  @IntoMap
  @ClassKey(AuthActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthActivitySubcomponent.Factory builder);

  @AuthScope
  @Subcomponent(
    modules = {
      AuthModule.class,
      AuthViewModelModule.class,
      AuthFragmentBuildersModule.class
    }
  )
  public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthActivity> {}
  }
}
