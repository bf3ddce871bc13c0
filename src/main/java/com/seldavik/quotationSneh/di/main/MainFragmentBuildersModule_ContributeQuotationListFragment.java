/*
 * Registers how QuotationListFragment gets its fields injected through Dagger's Android support.
 * The @Binds method puts the nested subcomponent's Factory into a multibound map of
 * AndroidInjector factories, keyed by the fragment's class. Code holding that map can then find
 * the right factory from a fragment's class alone.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.quotation.QuotationListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes QuotationListFragmentSubcomponent a child of whichever
 * component includes this module.
 */
@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeQuotationListFragment.QuotationListFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeQuotationListFragment {
    /**
     * Private constructor, because the class only carries binding declarations and is never
     * instantiated.
     */
    private MainFragmentBuildersModule_ContributeQuotationListFragment() {}

    @Binds
    @ClassKey(QuotationListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuotationListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface QuotationListFragmentSubcomponent extends AndroidInjector<QuotationListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuotationListFragment> {}
    }
}
