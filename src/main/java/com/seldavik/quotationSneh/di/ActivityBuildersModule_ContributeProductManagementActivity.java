/*
 * Lets dagger.android inject ProductManagementActivity. The module declares a subcomponent and
 * binds that subcomponent's factory into a map keyed by the activity's class. A lookup by class in
 * that map returns the factory. The factory's create call builds a MainScope subcomponent from
 * MainModule, MainFragmentBuildersModule and MainViewModelModule, then injects the activity's
 * fields.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManagementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeProductManagementActivity.ProductManagementActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeProductManagementActivity {

    private ActivityBuildersModule_ContributeProductManagementActivity() {}

    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainFragmentBuildersModule.class,
                    MainViewModelModule.class
            }
    )

    public interface ProductManagementActivitySubcomponent extends AndroidInjector<ProductManagementActivity>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductManagementActivity>{}
    }

    /**
     * The key must be the activity's exact class. This Binds method only casts the subcomponent
     * factory to the wildcard factory type that the map holds.
     */
    @Binds
    @IntoMap
    @ClassKey(ProductManagementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductManagementActivitySubcomponent.Factory builder);
}
