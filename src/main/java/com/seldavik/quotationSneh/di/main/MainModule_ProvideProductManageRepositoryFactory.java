/*
 * Assembles a ProductManageRepository from the API service, the product and category DAOs and the
 * SessionManager. The four providers are captured at construction and read only inside get(). That
 * method resolves each one, in parameter order, every time it is called and forwards them to
 * MainModule.provideProductManageRepository. A null from the module method is not passed on,
 * because checkNotNull throws a NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.repository.product_manage.ProductManageRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideProductManageRepositoryFactory implements Factory<ProductManageRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MainModule_ProvideProductManageRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<ProductDao> productDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.productDaoProvider = productDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProductManageRepository get() {
    // Four provider calls are made per get(), and nothing is kept between calls, so a second get()
    // repeats the lookups and returns whatever the module method builds again.
    return provideProductManageRepository(mainApiServiceProvider.get(), productDaoProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static MainModule_ProvideProductManageRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SessionManager> sessionManagerProvider
  ) {
    return new MainModule_ProvideProductManageRepositoryFactory(mainApiServiceProvider, productDaoProvider,categoryDaoProvider, sessionManagerProvider);
  }

  /**
   * Static entry point that skips the providers when all four dependencies are already at hand.
   */
  public static ProductManageRepository provideProductManageRepository(
      MainApiService mainApiService, ProductDao productDao, CategoryDao categoryDao, SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        MainModule.provideProductManageRepository(mainApiService, productDao,categoryDao, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
