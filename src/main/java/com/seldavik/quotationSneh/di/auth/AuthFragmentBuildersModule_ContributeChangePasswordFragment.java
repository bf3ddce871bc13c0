/*
 * Registers ChangePasswordFragment with dagger.android. The module declares a subcomponent for
 * that fragment and binds the subcomponent's factory into the class-keyed map of
 * AndroidInjector.Factory entries. Injecting a ChangePasswordFragment looks up this entry by class
 * and uses it to build the subcomponent that fills the fragment's fields.
 */
package com.seldavik.quotationSneh.di.auth;

import com.seldavik.quotationSneh.ui.auth.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
		subcomponents = AuthFragmentBuildersModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.class
)
public abstract class AuthFragmentBuildersModule_ContributeChangePasswordFragment {
	private AuthFragmentBuildersModule_ContributeChangePasswordFragment() {
	}
	
	@Binds
	@IntoMap
	@ClassKey(ChangePasswordFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangePasswordFragmentSubcomponent.Factory builder);
	
	@Subcomponent()
	public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
		}
	}
}
