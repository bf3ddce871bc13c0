/*
 * Builds HomeViewModel objects from a SessionManager and a HomeRepositoryImpl, each taken from a
 * provider captured at construction. get resolves both providers and hands them to newInstance,
 * which calls the HomeViewModel constructor.
 */
package com.seldavik.quotationSneh.ui.home;

import com.seldavik.quotationSneh.repository.home.HomeRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<HomeRepositoryImpl> homeRepositoryProvider;

  public HomeViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<HomeRepositoryImpl> homeRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call returns a new HomeViewModel, because newInstance always runs the constructor; only
    // the dependencies may be shared, depending on how the providers are bound.
    return newInstance(sessionManagerProvider.get(), homeRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<HomeRepositoryImpl> homeRepositoryProvider) {
    return new HomeViewModel_Factory(sessionManagerProvider, homeRepositoryProvider);
  }

  public static HomeViewModel newInstance(SessionManager sessionManager,
      HomeRepositoryImpl homeRepository) {
    return new HomeViewModel(sessionManager, homeRepository);
  }
}
