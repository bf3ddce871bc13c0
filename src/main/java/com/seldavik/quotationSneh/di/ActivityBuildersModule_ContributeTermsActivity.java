/*
 * Registers TermsManagementActivity for dagger.android injection. The nested subcomponent is
 * scoped to MainScope and built from MainModule, MainFragmentBuildersModule and
 * MainViewModelModule. Its factory is bound into the injector map keyed by
 * TermsManagementActivity. A lookup by that class returns the factory, which creates the
 * subcomponent and injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeTermsActivity.TermsManagementActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeTermsActivity {

    private ActivityBuildersModule_ContributeTermsActivity() {}

    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainFragmentBuildersModule.class,
                    MainViewModelModule.class
            }
    )


    public interface TermsManagementActivitySubcomponent extends AndroidInjector<TermsManagementActivity>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TermsManagementActivity>{}
    }

    /**
     * The map key is TermsManagementActivity, not a class named after this module.
     */
    @Binds
    @IntoMap
    @ClassKey(TermsManagementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TermsManagementActivitySubcomponent.Factory builder);
}
