/*
 * Injects a ForgotPasswordFragment by reading the view model factory provider and passing the
 * result to the BaseAuthFragment helper.
 */
package com.seldavik.quotationSneh.ui.auth;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(providerFactoryProvider);
  }

  /**
   * The factory lands in the field declared on BaseAuthFragment; the provider is read anew on
   * every call, and a null result is stored without a check.
   */
  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    BaseAuthFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
