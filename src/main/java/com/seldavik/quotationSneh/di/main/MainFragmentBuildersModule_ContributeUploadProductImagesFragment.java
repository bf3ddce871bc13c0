/*
 * Wires UploadProductImagesFragment into Dagger's Android injection. The @Binds method adds the
 * nested subcomponent's Factory to a multibound map of AndroidInjector factories, keyed by
 * UploadProductImagesFragment.class. A lookup by the fragment's class returns that factory, and
 * the factory creates an injector for the fragment's @Inject members.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.ui.admin_management.product.UploadProductImagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeUploadProductImagesFragment.UploadProductImagesFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeUploadProductImagesFragment {
    private MainFragmentBuildersModule_ContributeUploadProductImagesFragment() {}

    @Binds
    @ClassKey(UploadProductImagesFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UploadProductImagesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface UploadProductImagesFragmentSubcomponent extends AndroidInjector<UploadProductImagesFragment> {
        /**
         * Dagger supplies the implementation of this factory; its create method takes the fragment
         * instance that is to be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UploadProductImagesFragment> {}
    }
}
