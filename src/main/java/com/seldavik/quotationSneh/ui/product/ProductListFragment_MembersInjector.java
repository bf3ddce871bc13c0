/*
 * Gives a ProductListFragment its view-model factory. The single stored Provider is resolved in
 * injectMembers, and the value is assigned through injectProviderFactory.
 */
package com.seldavik.quotationSneh.ui.product;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public ProductListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new ProductListFragment_MembersInjector(providerFactoryProvider);
  }

  /**
   * The provider is asked again on every call. Reinjecting the same fragment can therefore replace
   * providerFactory with a different instance if the binding is unscoped.
   */
  @Override
  public void injectMembers(ProductListFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(ProductListFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
