/*
 * Sets three fields of a ProductDetailFragment: its view-model factory, and the Glide
 * RequestOptions and RequestManager it holds. injectMembers reads one value from each stored
 * Provider and passes it to the matching static setter, in the order factory, options, manager.
 */
package com.seldavik.quotationSneh.ui.product;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * injectMembers calls no supertype setter, so these three fields are the only ones it fills.
 */
public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<RequestOptions> requestOptionProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public ProductDetailFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestOptions> requestOptionProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.requestOptionProvider = requestOptionProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestOptions> requestOptionProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new ProductDetailFragment_MembersInjector(providerFactoryProvider, requestOptionProvider, requestManagerProvider);
  }

  /**
   * If a get() throws, the fields after it stay unset. For example, a failing
   * requestOptionProvider leaves providerFactory set but requestOption and requestManager
   * untouched.
   */
  @Override
  public void injectMembers(ProductDetailFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectRequestOption(instance, requestOptionProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectProviderFactory(ProductDetailFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  /**
   * Like the other setters, it assigns the field directly, so requestOption must be visible from
   * this package.
   */
  public static void injectRequestOption(ProductDetailFragment instance,
      RequestOptions requestOption) {
    instance.requestOption = requestOption;
  }

  public static void injectRequestManager(ProductDetailFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
