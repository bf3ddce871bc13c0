/*
 * Builds ProductRepositoryImpl objects for Dagger from four providers: the main API service, the
 * product and category DAOs, and the session manager. The constructor and create store the
 * providers, and get resolves them and passes the values through newInstance to the repository
 * constructor.
 */
package com.seldavik.quotationSneh.repository.product;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
  /**
   * The final provider fields tie each factory to one set of sources for its whole life.
   */
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ProductRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<ProductDao> productDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.productDaoProvider = productDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call builds a new repository. The providers are called left to right in field order, and
   * a failure in any of them stops construction before the repository exists.
   */
  @Override
  public ProductRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), productDaoProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProductRepositoryImpl_Factory(mainApiServiceProvider, productDaoProvider, categoryDaoProvider, sessionManagerProvider);
  }

  /**
   * Skips the providers so that code already holding the four dependencies can build a repository.
   * The argument order must match the ProductRepositoryImpl constructor.
   */
  public static ProductRepositoryImpl newInstance(MainApiService mainApiService,
      ProductDao productDao, CategoryDao categoryDao, SessionManager sessionManager) {
    return new ProductRepositoryImpl(mainApiService, productDao, categoryDao, sessionManager);
  }
}
