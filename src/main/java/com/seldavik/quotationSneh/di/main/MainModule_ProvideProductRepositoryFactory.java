/*
 * Supplies the concrete ProductRepositoryImpl, built from the API service, the product and
 * category DAOs and the SessionManager. get() resolves the four stored providers on each call, in
 * the order MainModule.provideProductRepository declares its parameters. It returns that method's
 * result once Preconditions.checkNotNull has confirmed it is not null; a null would raise a
 * NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.repository.product.ProductRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument is the implementation class, so this factory satisfies requests for
 * ProductRepositoryImpl itself.
 */
public final class MainModule_ProvideProductRepositoryFactory implements Factory<ProductRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MainModule_ProvideProductRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<ProductDao> productDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.productDaoProvider = productDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProductRepositoryImpl get() {
    // No instance is stored, so two get() calls repeat all four lookups and call the module method
    // twice.
    return provideProductRepository(mainApiServiceProvider.get(), productDaoProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static MainModule_ProvideProductRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SessionManager> sessionManagerProvider
  ) {
    return new MainModule_ProvideProductRepositoryFactory(mainApiServiceProvider, productDaoProvider,categoryDaoProvider, sessionManagerProvider);
  }

  /**
   * Static path for a caller that already holds the API service, both DAOs and the session
   * manager.
   */
  public static ProductRepositoryImpl provideProductRepository(
      MainApiService mainApiService, ProductDao productDao, CategoryDao categoryDao, SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        MainModule.provideProductRepository(mainApiService, productDao,categoryDao, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
