/*
 * Assembles the QuotationRepositoryImpl, the widest dependency set in this group. It is built from
 * the API service, the quotation, customer, salesman and terms-and-conditions DAOs, the
 * SessionManager and a SharedPreferences.Editor. The seven providers are stored at construction
 * and read only in get(), which resolves each one on every call and forwards them to
 * MainModule.provideQuotationRepository. The result must not be null; otherwise checkNotNull
 * throws a NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CustomerDao;
import com.seldavik.quotationSneh.persistance.QuotationDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao;
import com.seldavik.quotationSneh.repository.quotation.QuotationRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideQuotationRepositoryFactory implements Factory<QuotationRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<QuotationDao> quotationDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The customer, salesman and terms DAO providers follow the session manager, matching the
   * parameter order of both the constructor and the module method.
   */
  private final Provider<CustomerDao> customerDaoProvider;
  private final Provider<SalesManDao> salesManDaoProvider;
  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;
  /**
   * An Editor, not SharedPreferences itself, is supplied, so the repository is handed a writer for
   * preferences.
   */
  private final Provider<SharedPreferences.Editor> sharedPreferEditorProvider;

  public MainModule_ProvideQuotationRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<QuotationDao> quotationDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider, Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.quotationDaoProvider = quotationDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
    this.sharedPreferEditorProvider = sharedPreferEditorProvider;
  }

  @Override
  public QuotationRepositoryImpl get() {
    // Arguments are evaluated left to right, so the API service is resolved first and the editor
    // last. The order must stay aligned with provideQuotationRepository's parameter list; because
    // the seven types all differ, a swap fails to compile rather than misrouting a dependency.
    return provideQuotationRepository(mainApiServiceProvider.get(),quotationDaoProvider.get(), sessionManagerProvider.get(), customerDaoProvider.get(), salesManDaoProvider.get(), termsAndConditionsDaoProvider.get(), sharedPreferEditorProvider.get());
  }

  public static MainModule_ProvideQuotationRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<QuotationDao> quotationDaoProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider, Provider<SharedPreferences.Editor> sharedPreferEditorProvider
  ) {
    return new MainModule_ProvideQuotationRepositoryFactory(mainApiServiceProvider, quotationDaoProvider, sessionManagerProvider,customerDaoProvider, salesManDaoProvider, termsAndConditionsDaoProvider, sharedPreferEditorProvider);
  }

  /**
   * Static path for callers that already hold all seven dependencies.
   */
  public static QuotationRepositoryImpl provideQuotationRepository(
      MainApiService mainApiService, QuotationDao quotationDao, SessionManager sessionManager,
      CustomerDao customerDao, SalesManDao salesManDao, TermsAndConditionsDao termsAndConditionsDao, SharedPreferences.Editor sharedPreferenceEditor) {
    return Preconditions.checkNotNull(
            MainModule.provideQuotationRepository(mainApiService, quotationDao,sessionManager, customerDao, salesManDao, termsAndConditionsDao, sharedPreferenceEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
