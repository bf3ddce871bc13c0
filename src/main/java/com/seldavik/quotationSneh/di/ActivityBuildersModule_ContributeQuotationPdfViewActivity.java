/*
 * Lets dagger.android inject QuotationPdfViewActivity. The nested subcomponent is built only from
 * MainModule and MainViewModelModule. Its factory is placed in the injector map under the
 * activity's class, so a lookup by that class yields the factory that builds the subcomponent.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.di.main.MainModule;
import com.seldavik.quotationSneh.di.main.MainScope;
import com.seldavik.quotationSneh.di.main.MainViewModelModule;
import com.seldavik.quotationSneh.ui.make_quotation.QuotationPdfViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuildersModule_ContributeQuotationPdfViewActivity.QuotationPdfViewActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeQuotationPdfViewActivity {

    private ActivityBuildersModule_ContributeQuotationPdfViewActivity() {}

    /**
     * MainFragmentBuildersModule is left out of this subcomponent, so its bindings are not
     * available in the graph built for this activity.
     */
    @MainScope
    @Subcomponent(
            modules = {
                    MainModule.class,
                    MainViewModelModule.class
            }
    )
    public interface QuotationPdfViewActivitySubcomponent extends AndroidInjector<QuotationPdfViewActivity>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuotationPdfViewActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(QuotationPdfViewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuotationPdfViewActivitySubcomponent.Factory builder);
}
