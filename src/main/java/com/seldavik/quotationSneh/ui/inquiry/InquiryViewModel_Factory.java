/*
 * Creates InquiryViewModel instances from a SessionManager and an InquiryRepositoryImpl, each
 * supplied by a provider captured at construction. get reads both providers and passes them to
 * newInstance, which calls the InquiryViewModel constructor with them in that order.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import com.seldavik.quotationSneh.repository.inquiry.InquiryRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryViewModel_Factory implements Factory<InquiryViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<InquiryRepositoryImpl> inquiryRepositoryProvider;

  public InquiryViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<InquiryRepositoryImpl> inquiryRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.inquiryRepositoryProvider = inquiryRepositoryProvider;
  }

  @Override
  public InquiryViewModel get() {
    // A new view model comes back on every call. The session manager is resolved before the
    // repository, so if the first get() throws, the second is never reached.
    return newInstance(sessionManagerProvider.get(), inquiryRepositoryProvider.get());
  }

  public static InquiryViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<InquiryRepositoryImpl> inquiryRepositoryProvider) {
    return new InquiryViewModel_Factory(sessionManagerProvider, inquiryRepositoryProvider);
  }

  public static InquiryViewModel newInstance(SessionManager sessionManager,
      InquiryRepositoryImpl inquiryRepository) {
    return new InquiryViewModel(sessionManager, inquiryRepository);
  }
}
