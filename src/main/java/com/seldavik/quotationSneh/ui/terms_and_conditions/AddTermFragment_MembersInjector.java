/*
 * Supplies an AddTermFragment with its ViewModelProviderFactory through Dagger's MembersInjector
 * contract. The constructor keeps the provider, and each injectMembers call pulls one factory from
 * it and writes it into the fragment's providerFactory field.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTermFragment_MembersInjector implements MembersInjector<AddTermFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public AddTermFragment_MembersInjector(Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<AddTermFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new AddTermFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(AddTermFragment instance) {
    // The provider is asked again on every call, so whether fragments share one factory depends on
    // how that provider is scoped.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(AddTermFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
