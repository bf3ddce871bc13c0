/*
 * Wires VerifyOtpFragment into dagger.android injection. It declares a subcomponent for the
 * fragment and adds that subcomponent's factory to the multibound injector map under the
 * VerifyOtpFragment class key.
 */
package com.seldavik.quotationSneh.di.auth;

import com.seldavik.quotationSneh.ui.auth.VerifyOtpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
		subcomponents = AuthFragmentBuildersModule_ContributeVerifyOTPFragment.VerifyOtpFragmentSubcomponent.class
)
public abstract class AuthFragmentBuildersModule_ContributeVerifyOTPFragment {
	private AuthFragmentBuildersModule_ContributeVerifyOTPFragment() {
	}
	
	@Binds
	@IntoMap
	@ClassKey(VerifyOtpFragment.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerifyOtpFragmentSubcomponent.Factory builder);
	
	@Subcomponent()
	public interface VerifyOtpFragmentSubcomponent extends AndroidInjector<VerifyOtpFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<VerifyOtpFragment> {
		}
	}
}
