/*
 * Connects QuotationActivity to dagger.android injection. A MainScope subcomponent built from
 * MainModule, MainFragmentBuildersModule and MainViewModelModule is declared here. Its factory is
 * bound into the class-keyed map of injector factories, and a lookup by the activity's class
 * yields the factory that creates the subcomponent and injects the activity.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule;
import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeQuotationActivity.QuotationActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeQuotationActivity {

    private ActivityBuildersModule_ContributeQuotationActivity() {}

    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainFragmentBuildersModule.class,
                    MainViewModelModule.class
            }
    )

    public interface QuotationActivitySubcomponent extends AndroidInjector<QuotationActivity>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuotationActivity>{}
    }

    /**
     * Without this map entry, a lookup for QuotationActivity finds no factory.
     */
    @Binds
    @IntoMap
    @ClassKey(QuotationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuotationActivitySubcomponent.Factory builder);
}
