/*
 * Injects a LoginFragment with a view model factory read from its provider, using the helper on
 * BaseAuthFragment.
 */
package com.seldavik.quotationSneh.ui.auth;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public LoginFragment_MembersInjector(Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new LoginFragment_MembersInjector(providerFactoryProvider);
  }

  /**
   * Reuses BaseAuthFragment_MembersInjector because the field lives on the base type; the provider
   * is read once per call.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    BaseAuthFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
