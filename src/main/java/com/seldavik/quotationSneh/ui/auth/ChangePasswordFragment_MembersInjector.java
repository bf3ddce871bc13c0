/*
 * Injects a ChangePasswordFragment by fetching the view model factory from its provider and
 * handing it to the BaseAuthFragment helper.
 */
package com.seldavik.quotationSneh.ui.auth;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new ChangePasswordFragment_MembersInjector(providerFactoryProvider);
  }

  /**
   * No field of its own is set: the only injected field belongs to BaseAuthFragment, which
   * ChangePasswordFragment must extend for this call to compile.
   */
  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    BaseAuthFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
