/*
 * Builds QuotationRepositoryImpl objects for Dagger from seven providers: the main API service,
 * the quotation DAO, the session manager, the customer, salesman and terms-and-conditions DAOs,
 * and a SharedPreferences editor. The constructor or create stores the providers and resolves none
 * of them. Each get call queries every provider once, in field order, and passes the results to
 * newInstance, which runs the repository constructor. Callers that already hold the seven
 * dependencies can call newInstance directly.
 */
package com.seldavik.quotationSneh.repository.quotation;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CustomerDao;
import com.seldavik.quotationSneh.persistance.QuotationDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationRepositoryImpl_Factory implements Factory<QuotationRepositoryImpl> {
  /**
   * The final fields are set once in the constructor. How often each provider returns the same
   * object depends on its own scoping, not on this factory.
   */
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<QuotationDao> quotationDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

  /**
   * The repository receives the SharedPreferences.Editor, not the SharedPreferences object.
   */
  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public QuotationRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<QuotationDao> quotationDaoProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<SalesManDao> salesManDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.quotationDaoProvider = quotationDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  /**
   * Produces a new repository on every call. Java's left-to-right argument evaluation queries the
   * API service provider first and the editor provider last, and an exception from any provider
   * prevents construction.
   */
  @Override
  public QuotationRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), quotationDaoProvider.get(), sessionManagerProvider.get(), customerDaoProvider.get(), salesManDaoProvider.get(), termsAndConditionsDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  /**
   * Has the same parameter order as the public constructor and does no work beyond it, so creating
   * a factory has no side effect on the dependencies.
   */
  public static QuotationRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<QuotationDao> quotationDaoProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<SalesManDao> salesManDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new QuotationRepositoryImpl_Factory(mainApiServiceProvider, quotationDaoProvider, sessionManagerProvider, customerDaoProvider, salesManDaoProvider, termsAndConditionsDaoProvider, sharedPrefEditorProvider);
  }

  /**
   * The argument order must match the QuotationRepositoryImpl constructor exactly. If that
   * constructor changes, this call, get, the fields, the constructor and create must be changed
   * together.
   */
  public static QuotationRepositoryImpl newInstance(MainApiService mainApiService,
      QuotationDao quotationDao, SessionManager sessionManager, CustomerDao customerDao,
      SalesManDao salesManDao, TermsAndConditionsDao termsAndConditionsDao,
      SharedPreferences.Editor sharedPrefEditor) {
    return new QuotationRepositoryImpl(mainApiService, quotationDao, sessionManager, customerDao, salesManDao, termsAndConditionsDao, sharedPrefEditor);
  }
}
