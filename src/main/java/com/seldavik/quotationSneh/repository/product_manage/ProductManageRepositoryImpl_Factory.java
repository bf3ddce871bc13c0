/*
 * Builds ProductManageRepositoryImpl objects for Dagger. It takes the same four dependencies in
 * the same order as the product repository factory: the main API service, the product and category
 * DAOs, and the session manager. The constructor and create only store the providers, and get
 * resolves them into a new repository through newInstance.
 */
package com.seldavik.quotationSneh.repository.product_manage;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductManageRepositoryImpl_Factory implements Factory<ProductManageRepositoryImpl> {
  /**
   * The providers are kept rather than their values, so each get call queries them again.
   */
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ProductManageRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<ProductDao> productDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.productDaoProvider = productDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Returns a new repository each time. The providers are evaluated left to right, and an
   * exception from any of them aborts construction.
   */
  @Override
  public ProductManageRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), productDaoProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static ProductManageRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProductManageRepositoryImpl_Factory(mainApiServiceProvider, productDaoProvider, categoryDaoProvider, sessionManagerProvider);
  }

  /**
   * Calls the repository constructor directly. Its parameter order must stay the same as
   * ProductManageRepositoryImpl's constructor, and get and create must change with it.
   */
  public static ProductManageRepositoryImpl newInstance(MainApiService mainApiService,
      ProductDao productDao, CategoryDao categoryDao, SessionManager sessionManager) {
    return new ProductManageRepositoryImpl(mainApiService, productDao, categoryDao, sessionManager);
  }
}
