/*
 * Sets the view-model factory on an AddProductFragment. injectMembers takes one
 * ViewModelProviderFactory from the held provider and passes it to the static
 * injectProviderFactory, which writes it into the fragment's field.
 */
package com.seldavik.quotationSneh.ui.admin_management.product;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddProductFragment_MembersInjector implements MembersInjector<AddProductFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public AddProductFragment_MembersInjector(Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<AddProductFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new AddProductFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(AddProductFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one factory
    // depends on how that provider is scoped.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(AddProductFragment instance,
      ViewModelProviderFactory providerFactory) {
    // Plain field assignment, so the fragment's providerFactory field must be visible to this
    // package and is only set once this method runs.
    instance.providerFactory = providerFactory;
  }
}
