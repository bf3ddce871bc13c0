/*
 * Registers ProductSelectionActivity for dagger.android injection. The nested subcomponent lists
 * the modules its graph is built from. Its factory goes into the class-keyed injector map through
 * the Binds method below. Looking up the activity's class in that map yields this factory, which
 * creates the subcomponent and fills the activity's injected fields.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.product.ProductSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeProductSelectionActivity.ProductSelectionActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeProductSelectionActivity {

    private ActivityBuildersModule_ContributeProductSelectionActivity() {}

    /**
     * MainScope bindings last as long as one subcomponent instance. Each create call on the
     * factory therefore starts a separate set of scoped objects for that activity.
     */
    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainFragmentBuildersModule.class,
                    MainViewModelModule.class
            }
    )

    public interface ProductSelectionActivitySubcomponent extends AndroidInjector<ProductSelectionActivity>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductSelectionActivity>{}
    }

    @Binds
    @IntoMap
    @ClassKey(ProductSelectionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductSelectionActivitySubcomponent.Factory builder);
}
