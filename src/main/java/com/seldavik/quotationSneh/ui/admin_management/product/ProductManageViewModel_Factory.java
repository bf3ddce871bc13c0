/*
 * Builds ProductManageViewModel instances for Dagger. The factory keeps providers for a
 * SessionManager and a ProductManageRepositoryImpl. Each get() asks both providers for a value and
 * hands them to newInstance, which calls the view model's two-argument constructor. create wraps
 * the public constructor, and newInstance can be called alone when both dependencies are already
 * at hand.
 */
package com.seldavik.quotationSneh.ui.admin_management.product;

import com.seldavik.quotationSneh.repository.product_manage.ProductManageRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductManageViewModel_Factory implements Factory<ProductManageViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProductManageRepositoryImpl> productManageRepositoryProvider;

  public ProductManageViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProductManageRepositoryImpl> productManageRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.productManageRepositoryProvider = productManageRepositoryProvider;
  }

  @Override
  public ProductManageViewModel get() {
    // The session manager is fetched before the repository, matching the constructor's parameter
    // order; every call builds a new view model rather than reusing one.
    return newInstance(sessionManagerProvider.get(), productManageRepositoryProvider.get());
  }

  public static ProductManageViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProductManageRepositoryImpl> productManageRepositoryProvider) {
    return new ProductManageViewModel_Factory(sessionManagerProvider, productManageRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so any scoping they would apply does not happen here.
   */
  public static ProductManageViewModel newInstance(SessionManager sessionManager,
      ProductManageRepositoryImpl productManageRepository) {
    return new ProductManageViewModel(sessionManager, productManageRepository);
  }
}
