/*
 * Lets dagger.android inject SiteSelectionActivity. The module declares a MainScope subcomponent
 * drawing on MainModule and MainViewModelModule. It binds that subcomponent's factory into the
 * injector map under the activity's class, so a lookup by that class finds the factory that builds
 * the subcomponent and injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.site.SiteSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeSiteSelectionActivity.SiteSelectionActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeSiteSelectionActivity {

    private ActivityBuildersModule_ContributeSiteSelectionActivity() {}

    /**
     * No fragment builders module is listed for this subcomponent, so bindings from
     * MainFragmentBuildersModule are absent from its graph.
     */
    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainViewModelModule.class
            }
    )
    public interface SiteSelectionActivitySubcomponent extends AndroidInjector<SiteSelectionActivity>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SiteSelectionActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(SiteSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SiteSelectionActivitySubcomponent.Factory builder);
}
