/*
 * Builds ProductViewModel objects from a session manager and a product repository taken from two
 * Dagger Providers. get resolves both, session manager first, and hands them to newInstance, which
 * calls the constructor.
 */
package com.seldavik.quotationSneh.ui.product;

import com.seldavik.quotationSneh.repository.product.ProductRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed to the ProductRepositoryImpl class, not an interface, so whatever feeds it must supply
   * that class or a subclass.
   */
  private final Provider<ProductRepositoryImpl> productRepositoryProvider;

  public ProductViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProductRepositoryImpl> productRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductViewModel get() {
    return newInstance(sessionManagerProvider.get(), productRepositoryProvider.get());
  }

  public static ProductViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProductRepositoryImpl> productRepositoryProvider) {
    return new ProductViewModel_Factory(sessionManagerProvider, productRepositoryProvider);
  }

  /**
   * Makes a fresh view model on each call, with no caching.
   */
  public static ProductViewModel newInstance(SessionManager sessionManager,
      ProductRepositoryImpl productRepository) {
    return new ProductViewModel(sessionManager, productRepository);
  }
}
