/*
 * Gives a ProductWithCategoryInfoFragment its ViewModelProviderFactory. injectMembers reads the
 * single held provider and delegates to the static injectProviderFactory, which sets the
 * fragment's providerFactory field directly.
 */
package com.seldavik.quotationSneh.ui.admin_management.product;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductWithCategoryInfoFragment_MembersInjector implements MembersInjector<ProductWithCategoryInfoFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public ProductWithCategoryInfoFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<ProductWithCategoryInfoFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new ProductWithCategoryInfoFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(ProductWithCategoryInfoFragment instance) {
    // A fresh get() per fragment; sharing an instance across fragments is left to the provider's
    // own scope.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(ProductWithCategoryInfoFragment instance,
      ViewModelProviderFactory providerFactory) {
    // Direct assignment, so the field cannot be private, and it stays unset until injection has
    // run.
    instance.providerFactory = providerFactory;
  }
}
