/*
 * Lets dagger.android inject ForgotPasswordFragment. Its subcomponent factory is stored in the
 * multibound map of AndroidInjector.Factory entries under the ForgotPasswordFragment class key. At
 * injection time that key selects this factory, which creates a subcomponent to inject the
 * fragment instance.
 */
package com.seldavik.quotationSneh.di.auth;

import com.seldavik.quotationSneh.ui.auth.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
		subcomponents = AuthFragmentBuildersModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class
)
public abstract class AuthFragmentBuildersModule_ContributeForgotPasswordFragment {
	private AuthFragmentBuildersModule_ContributeForgotPasswordFragment() {
	}
	
	@Binds
	@IntoMap
	@ClassKey(ForgotPasswordFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
	ForgotPasswordFragmentSubcomponent.Factory builder);
	
	@Subcomponent()
	public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {
		}
	}
}
