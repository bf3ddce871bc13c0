/*
 * Wires TermSelectionFragment into Dagger's Android injection. The @Binds method adds the nested
 * subcomponent's Factory to a multibound map of AndroidInjector factories, keyed by
 * TermSelectionFragment.class. A lookup by the fragment's class therefore yields a factory whose
 * injector fills that fragment's @Inject members.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.terms_and_conditions.TermSelectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeTermSelectionFragment.TermSelectionFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeTermSelectionFragment {
    private MainFragmentBuildersModule_ContributeTermSelectionFragment() {}

    @Binds
    @ClassKey(TermSelectionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TermSelectionFragmentSubcomponent.Factory builder);

    /**
     * Each injection of a TermSelectionFragment goes through an instance of this subcomponent
     * created by its Factory.
     */
    @Subcomponent
    public interface TermSelectionFragmentSubcomponent extends AndroidInjector<TermSelectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TermSelectionFragment> {}
    }
}
