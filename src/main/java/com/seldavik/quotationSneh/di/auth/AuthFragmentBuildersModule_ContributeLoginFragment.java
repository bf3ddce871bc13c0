package com.seldavik.quotationSneh.di.auth;

import com.seldavik.quotationSneh.ui.auth.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/*This class help us that 1. Tell dagger which injector we want to use here
			2. A subcomponent for LoginFragment
			3. An AndroidInjector.Factory<?> binding with a key of type LoginFragment in this module*/
@dagger.Module(
		subcomponents = AuthFragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.class
)
public abstract class AuthFragmentBuildersModule_ContributeLoginFragment {
	/**
	 * Private constructor: only Dagger reads this abstract module.
	 */
	private AuthFragmentBuildersModule_ContributeLoginFragment() {
	}
	
	/**
	 * Binds the LoginFragment subcomponent's factory into the map; removing it makes LoginFragment
	 * injection fail at runtime.
	 */
	@Binds
	@IntoMap
	@ClassKey(LoginFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);
	
	/**
	 * The subcomponent lives as long as one injection call and adds no bindings of its own.
	 */
	@Subcomponent()
	public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<LoginFragment> {
		}
	}
}
