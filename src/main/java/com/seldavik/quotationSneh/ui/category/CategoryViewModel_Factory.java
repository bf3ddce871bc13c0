/*
 * Builds CategoryViewModel instances from a session manager and a category repository, both read
 * from providers only when get() is called.
 */
package com.seldavik.quotationSneh.ui.category;

import com.seldavik.quotationSneh.repository.category.CategoryRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CategoryRepositoryImpl> categoryRepositoryProvider;

  public CategoryViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CategoryRepositoryImpl> categoryRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  /**
   * Every call constructs a new CategoryViewModel; the session manager is fetched before the
   * repository because Java evaluates arguments left to right.
   */
  @Override
  public CategoryViewModel get() {
    return newInstance(sessionManagerProvider.get(), categoryRepositoryProvider.get());
  }

  public static CategoryViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CategoryRepositoryImpl> categoryRepositoryProvider) {
    return new CategoryViewModel_Factory(sessionManagerProvider, categoryRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers,
   * passing them to the constructor in the same order.
   */
  public static CategoryViewModel newInstance(SessionManager sessionManager,
      CategoryRepositoryImpl categoryRepository) {
    return new CategoryViewModel(sessionManager, categoryRepository);
  }
}
