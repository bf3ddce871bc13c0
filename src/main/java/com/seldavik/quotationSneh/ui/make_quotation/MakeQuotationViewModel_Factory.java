/*
 * Builds a MakeQuotationViewModel from a MakeQuotationRepositoryImpl and a SessionManager, pulling
 * both from Providers only when get() is called.
 */
package com.seldavik.quotationSneh.ui.make_quotation;

import com.seldavik.quotationSneh.repository.make_quotation.MakeQuotationRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeQuotationViewModel_Factory implements Factory<MakeQuotationViewModel> {
  private final Provider<MakeQuotationRepositoryImpl> makeQuotationRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MakeQuotationViewModel_Factory(
      Provider<MakeQuotationRepositoryImpl> makeQuotationRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.makeQuotationRepositoryProvider = makeQuotationRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MakeQuotationViewModel get() {
    // Resolves both providers on every call and passes the results to newInstance. Because
    // newInstance always uses new, each get() yields a fresh view model rather than a cached one.
    return newInstance(makeQuotationRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static MakeQuotationViewModel_Factory create(
      Provider<MakeQuotationRepositoryImpl> makeQuotationRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MakeQuotationViewModel_Factory(makeQuotationRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can build the view model without
   * providers; the arguments follow the constructor's order, repository first.
   */
  public static MakeQuotationViewModel newInstance(
      MakeQuotationRepositoryImpl makeQuotationRepository, SessionManager sessionManager) {
    return new MakeQuotationViewModel(makeQuotationRepository, sessionManager);
  }
}
