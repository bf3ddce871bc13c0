/*
 * Registers SalesPersonManagementActivity with dagger.android. A MainScope subcomponent is
 * declared over MainModule, MainFragmentBuildersModule and MainViewModelModule. Its factory is
 * bound into the injector map keyed by the activity class. A lookup by that class returns the
 * factory, which creates the subcomponent and injects the activity's fields.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeSalesPersonManagementActivity.SalesPersonManagementActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeSalesPersonManagementActivity {

    private ActivityBuildersModule_ContributeSalesPersonManagementActivity() {}

    /**
     * Scoped bindings in MainScope are held per subcomponent instance, so objects scoped here are
     * not shared with other activities' subcomponents.
     */
    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainFragmentBuildersModule.class,
                    MainViewModelModule.class
            }
    )

    public interface SalesPersonManagementActivitySubcomponent extends AndroidInjector<SalesPersonManagementActivity>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SalesPersonManagementActivity>{}
    }

    @Binds
    @IntoMap
    @ClassKey(SalesPersonManagementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SalesPersonManagementActivitySubcomponent.Factory builder);
}
