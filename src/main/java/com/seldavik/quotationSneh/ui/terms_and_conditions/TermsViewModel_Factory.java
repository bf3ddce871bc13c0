/*
 * Builds TermsViewModel instances for Dagger. The factory keeps providers for the session manager
 * and the terms repository. Each get call resolves both and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions;

import com.seldavik.quotationSneh.repository.terms.TermsRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed to the concrete TermsRepositoryImpl, so the binding must supply that class and not an
   * interface.
   */
  private final Provider<TermsRepositoryImpl> termsRepositoryProvider;

  public TermsViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<TermsRepositoryImpl> termsRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
  }

  @Override
  public TermsViewModel get() {
    // Both dependencies are resolved on each call, so every get yields a new TermsViewModel
    // instead of a cached one.
    return newInstance(sessionManagerProvider.get(), termsRepositoryProvider.get());
  }

  public static TermsViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<TermsRepositoryImpl> termsRepositoryProvider) {
    return new TermsViewModel_Factory(sessionManagerProvider, termsRepositoryProvider);
  }

  public static TermsViewModel newInstance(SessionManager sessionManager,
      TermsRepositoryImpl termsRepository) {
    return new TermsViewModel(sessionManager, termsRepository);
  }
}
