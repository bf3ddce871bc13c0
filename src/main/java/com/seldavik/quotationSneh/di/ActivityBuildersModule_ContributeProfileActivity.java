/*
 * Makes ProfileActivity injectable through dagger.android. The subcomponent's factory is stored in
 * the injector map under the activity's class. When that entry is looked up, the factory builds a
 * MainScope subcomponent from MainModule and MainViewModelModule and injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.setting.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeProfileActivity {

    private ActivityBuildersModule_ContributeProfileActivity() {}

    /**
     * MainFragmentBuildersModule is not listed here, unlike the product and quotation activities,
     * so that module's bindings are not part of this subcomponent's graph.
     */
    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainViewModelModule.class
            }
    )
    public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Factory builder);
}
