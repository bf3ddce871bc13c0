/*
 * Supplies TermsRepositoryImpl to the Dagger graph by combining a MainApiService provider and a
 * TermsAndConditionsDao provider. get() resolves both providers and hands the results to
 * newInstance(), the one place here that calls the repository constructor.
 */
package com.seldavik.quotationSneh.repository.terms;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepositoryImpl_Factory implements Factory<TermsRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

  public TermsRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
  }

  @Override
  public TermsRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), termsAndConditionsDaoProvider.get());
  }

  public static TermsRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider) {
    return new TermsRepositoryImpl_Factory(mainApiServiceProvider, termsAndConditionsDaoProvider);
  }

  public static TermsRepositoryImpl newInstance(MainApiService mainApiService,
      TermsAndConditionsDao termsAndConditionsDao) {
    return new TermsRepositoryImpl(mainApiService, termsAndConditionsDao);
  }
}
