/*
 * Builds CategoryRepositoryImpl objects for Dagger from three providers: the API service, the
 * category DAO and the session manager. The constructor only stores the providers. Each call to
 * get() resolves all three and passes them to newInstance, which is the one place that calls the
 * repository constructor.
 */
package com.seldavik.quotationSneh.repository.category;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepositoryImpl_Factory implements Factory<CategoryRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public CategoryRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SessionManager> sessionManagerProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Providers are resolved left to right at every call, so each get() returns a new repository.
    // A null provider passed to the constructor is not checked there and only fails here with a
    // NullPointerException.
    return newInstance(mainApiServiceProvider.get(), categoryDaoProvider.get(), sessionManagerProvider.get());
  }

  public static CategoryRepositoryImpl_Factory create(Provider<MainApiService> mainApiServiceProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SessionManager> sessionManagerProvider) {
    return new CategoryRepositoryImpl_Factory(mainApiServiceProvider, categoryDaoProvider, sessionManagerProvider);
  }

  public static CategoryRepositoryImpl newInstance(MainApiService mainApiService,
      CategoryDao categoryDao, SessionManager sessionManager) {
    return new CategoryRepositoryImpl(mainApiService, categoryDao, sessionManager);
  }
}
