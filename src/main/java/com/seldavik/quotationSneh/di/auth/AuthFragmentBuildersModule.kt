/*
 * Lets dagger-android inject the four auth fragments: each method below makes Dagger generate a
 * subcomponent whose injector factory is keyed by the returned fragment class, so injecting a
 * fragment picks that factory.
 */
package com.seldavik.quotationSneh.di.auth

import com.seldavik.quotationSneh.ui.auth.ChangePasswordFragment
import com.seldavik.quotationSneh.ui.auth.ForgotPasswordFragment
import com.seldavik.quotationSneh.ui.auth.LoginFragment
import com.seldavik.quotationSneh.ui.auth.VerifyOtpFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AuthFragmentBuildersModule {

    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun contributeForgotPasswordFragment(): ForgotPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeVerifyOTPFragment(): VerifyOtpFragment

    /**
     * No modules are listed on these methods, so the fragments see only bindings of the parent
     * component.
     */
    @ContributesAndroidInjector
    abstract fun contributeChangePasswordFragment(): ChangePasswordFragment

}
