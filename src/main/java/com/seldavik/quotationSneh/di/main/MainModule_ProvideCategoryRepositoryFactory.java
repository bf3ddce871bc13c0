/*
 * Builds a CategoryRepositoryImpl from an API service, a CategoryDao and a SessionManager. The
 * three providers are stored when the factory is created, and each one is queried only inside
 * get(). The concrete CategoryRepositoryImpl type is what this binding offers, so an injection
 * point asking for that type is satisfied from here. The static provideCategoryRepository lets a
 * caller that already has the three objects reach MainModule directly and still get the null
 * check.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.repository.category.CategoryRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  /**
   * The session manager is passed alongside the API service and the dao; what the repository does
   * with it is decided inside MainModule and the repository.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public MainModule_ProvideCategoryRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // The three get() calls run left to right, in the same order as
    // MainModule.provideCategoryRepository's parameters, which are matched by position.
    return provideCategoryRepository(mainApiServiceProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static MainModule_ProvideCategoryRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MainModule_ProvideCategoryRepositoryFactory(mainApiServiceProvider, categoryDaoProvider, sessionManagerProvider);
  }

  public static CategoryRepositoryImpl provideCategoryRepository(MainApiService mainApiService,
      CategoryDao categoryDao, SessionManager sessionManager) {
    // A null from MainModule throws a NullPointerException with this message instead of being
    // handed to an injection site.
    return Preconditions.checkNotNull(MainModule.provideCategoryRepository(mainApiService, categoryDao, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
