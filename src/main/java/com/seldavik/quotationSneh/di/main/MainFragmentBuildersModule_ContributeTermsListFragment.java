/*
 * Makes TermsListFragment injectable through Dagger's Android support. The @Binds method places
 * the nested subcomponent's Factory into a multibound map of AndroidInjector factories, keyed by
 * TermsListFragment.class. The module has to be included by a parent component for the entry to
 * exist.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeTermsListFragment.TermsListFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeTermsListFragment {
    private MainFragmentBuildersModule_ContributeTermsListFragment() {}

    @Binds
    @ClassKey(TermsListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TermsListFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent inherits every binding of its parent, so TermsListFragment can receive
     * anything the parent provides.
     */
    @Subcomponent
    public interface TermsListFragmentSubcomponent extends AndroidInjector<TermsListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TermsListFragment> {}
    }
}
