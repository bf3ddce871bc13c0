/*
 * Lets QuotationUpdateStatusFragment be injected through Dagger's Android support. The @Binds
 * method adds the nested subcomponent's Factory to a multibound map of AndroidInjector factories,
 * keyed by QuotationUpdateStatusFragment.class. The class key must name the same fragment type
 * that the subcomponent injects, or lookups would find a factory for the wrong type.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.quotation.QuotationUpdateStatusFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeQuotationUpdateFragment.QuotationUpdateStatusFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeQuotationUpdateFragment {
    private MainFragmentBuildersModule_ContributeQuotationUpdateFragment() {}

    @Binds
    @ClassKey(QuotationUpdateStatusFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuotationUpdateStatusFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface QuotationUpdateStatusFragmentSubcomponent extends AndroidInjector<QuotationUpdateStatusFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuotationUpdateStatusFragment> {}
    }
}
