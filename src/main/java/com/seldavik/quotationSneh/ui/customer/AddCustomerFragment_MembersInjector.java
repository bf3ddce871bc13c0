/*
 * Sets the view-model factory field on an AddCustomerFragment. The object keeps one Provider. Each
 * injectMembers call pulls a value from it with get() and hands that value to the static setter.
 * The setter can also be called directly with a factory the caller already has.
 */
package com.seldavik.quotationSneh.ui.customer;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCustomerFragment_MembersInjector implements MembersInjector<AddCustomerFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public AddCustomerFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<AddCustomerFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new AddCustomerFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(AddCustomerFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(AddCustomerFragment instance,
      ViewModelProviderFactory providerFactory) {
    // Writes the field directly, so the field has to stay reachable from this package.
    instance.providerFactory = providerFactory;
  }
}
