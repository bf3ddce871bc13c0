/*
 * Sets the view model factory field on a BaseAuthFragment from a provider read at injection time.
 */
package com.seldavik.quotationSneh.ui.auth;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAuthFragment_MembersInjector implements MembersInjector<BaseAuthFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public BaseAuthFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<BaseAuthFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new BaseAuthFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAuthFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  /**
   * Takes the base fragment type, so subclass injectors in this package such as
   * LoginFragment_MembersInjector call it with their own instances; the field must therefore stay
   * non-private on BaseAuthFragment, and a null argument is stored unchanged.
   */
  public static void injectProviderFactory(BaseAuthFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
