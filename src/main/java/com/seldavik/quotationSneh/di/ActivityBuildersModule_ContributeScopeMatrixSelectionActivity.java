/*
 * Makes ScopeMatrixSelectionActivity injectable via dagger.android. The subcomponent here is built
 * from MainModule and MainViewModelModule only. Its factory is entered in the class-keyed injector
 * map through the Binds method.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.scope_matrix.ScopeMatrixSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeScopeMatrixSelectionActivity.ScopeMatrixSelectionActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeScopeMatrixSelectionActivity {

    private ActivityBuildersModule_ContributeScopeMatrixSelectionActivity() {}

    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainViewModelModule.class
            }
    )
    public interface ScopeMatrixSelectionActivitySubcomponent extends AndroidInjector<ScopeMatrixSelectionActivity>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScopeMatrixSelectionActivity> {}
    }

    /**
     * The ClassKey must be the exact runtime class of the activity. The Binds method widens the
     * subcomponent's factory to the wildcard factory type the map stores.
     */
    @Binds
    @IntoMap
    @ClassKey(ScopeMatrixSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScopeMatrixSelectionActivitySubcomponent.Factory builder);
}
