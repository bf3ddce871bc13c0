/*
 * Builds QuotationViewModel instances from a session manager and a QuotationRepositoryImpl. get
 * asks both providers and passes their results to the static newInstance, which calls the view
 * model's constructor. create wraps the two providers without fetching anything.
 */
package com.seldavik.quotationSneh.ui.quotation;

import com.seldavik.quotationSneh.repository.quotation.QuotationRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationViewModel_Factory implements Factory<QuotationViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed to the concrete QuotationRepositoryImpl class, so whatever binds this provider must
   * supply that exact class or a subclass.
   */
  private final Provider<QuotationRepositoryImpl> quotationRepositoryProvider;

  public QuotationViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<QuotationRepositoryImpl> quotationRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.quotationRepositoryProvider = quotationRepositoryProvider;
  }

  @Override
  public QuotationViewModel get() {
    // The constructor is called again on every get, so each call yields a different
    // QuotationViewModel object; whether the session manager and repository are shared depends on
    // their providers.
    return newInstance(sessionManagerProvider.get(), quotationRepositoryProvider.get());
  }

  public static QuotationViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<QuotationRepositoryImpl> quotationRepositoryProvider) {
    return new QuotationViewModel_Factory(sessionManagerProvider, quotationRepositoryProvider);
  }

  public static QuotationViewModel newInstance(SessionManager sessionManager,
      QuotationRepositoryImpl quotationRepository) {
    // Arguments go to the constructor in the order session manager, then repository.
    return new QuotationViewModel(sessionManager, quotationRepository);
  }
}
