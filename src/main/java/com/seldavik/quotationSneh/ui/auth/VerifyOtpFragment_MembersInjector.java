/*
 * Injects a VerifyOtpFragment with the view model factory, read from its provider at injection
 * time.
 */
package com.seldavik.quotationSneh.ui.auth;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyOtpFragment_MembersInjector implements MembersInjector<VerifyOtpFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public VerifyOtpFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<VerifyOtpFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new VerifyOtpFragment_MembersInjector(providerFactoryProvider);
  }

  /**
   * Delegates to the BaseAuthFragment helper, which compiles only while VerifyOtpFragment extends
   * that type; no other field is touched.
   */
  @Override
  public void injectMembers(VerifyOtpFragment instance) {
    BaseAuthFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
