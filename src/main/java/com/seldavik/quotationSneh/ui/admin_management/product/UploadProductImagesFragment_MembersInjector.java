/*
 * Supplies an UploadProductImagesFragment with its ViewModelProviderFactory. The held provider is
 * read in injectMembers, and the static injectProviderFactory stores the result in the fragment's
 * field.
 */
package com.seldavik.quotationSneh.ui.admin_management.product;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadProductImagesFragment_MembersInjector implements MembersInjector<UploadProductImagesFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public UploadProductImagesFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<UploadProductImagesFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new UploadProductImagesFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(UploadProductImagesFragment instance) {
    // The provider is queried on each call, so repeated injection of one fragment may store a
    // different factory.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(UploadProductImagesFragment instance,
      ViewModelProviderFactory providerFactory) {
    // The field is written directly and must be reachable from this package.
    instance.providerFactory = providerFactory;
  }
}
