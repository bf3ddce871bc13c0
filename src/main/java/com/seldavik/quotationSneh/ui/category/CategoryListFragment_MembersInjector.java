/*
 * Fills a CategoryListFragment with a view model factory and a Glide RequestManager, each fetched
 * from its provider when injectMembers runs, the factory first.
 */
package com.seldavik.quotationSneh.ui.category;

import com.bumptech.glide.RequestManager;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListFragment_MembersInjector implements MembersInjector<CategoryListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public CategoryListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<CategoryListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new CategoryListFragment_MembersInjector(providerFactoryProvider, requestManagerProvider);
  }

  /**
   * Each call reads both providers once; if the factory provider throws, the request manager is
   * never fetched or set.
   */
  @Override
  public void injectMembers(CategoryListFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectProviderFactory(CategoryListFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  /**
   * Assigns directly to the fragment's requestManager field, so that field must stay non-private
   * and in this package; as with injectProviderFactory, nothing rejects null.
   */
  public static void injectRequestManager(CategoryListFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
