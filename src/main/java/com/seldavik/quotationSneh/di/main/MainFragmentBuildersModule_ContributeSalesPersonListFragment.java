/*
 * Makes SalesPersonListFragment injectable through Dagger's Android support. The @Binds method
 * adds the nested subcomponent's Factory to a multibound map of AndroidInjector factories, keyed
 * by SalesPersonListFragment.class. Including this module in a component is what makes the
 * subcomponent its child.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeSalesPersonListFragment.SalesPersonListFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeSalesPersonListFragment {
    private MainFragmentBuildersModule_ContributeSalesPersonListFragment() {}

    @Binds
    @ClassKey(SalesPersonListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SalesPersonListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SalesPersonListFragmentSubcomponent extends AndroidInjector<SalesPersonListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SalesPersonListFragment> {}
    }
}
