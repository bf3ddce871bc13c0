/*
 * Supplies CustomerRepositoryImpl instances to Dagger from five providers: the API service, the
 * customer and region DAOs, the session manager and a SharedPreferences editor. The constructor
 * and create() only capture the providers. get() resolves them and hands the results to
 * newInstance, the single place that calls the repository constructor.
 */
package com.seldavik.quotationSneh.repository.customer;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CustomerDao;
import com.seldavik.quotationSneh.persistance.RegionDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerRepositoryImpl_Factory implements Factory<CustomerRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This provides the SharedPreferences.Editor itself rather than SharedPreferences, so the
   * repository receives an editor and not the preferences object.
   */
  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public CustomerRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public CustomerRepositoryImpl get() {
    // Each call resolves all five providers again, in the order written, and constructs a separate
    // repository. The argument order must follow newInstance's parameter list.
    return newInstance(mainApiServiceProvider.get(), customerDaoProvider.get(), regionDaoProvider.get(), sessionManagerProvider.get(), sharedPrefEditorProvider.get());
  }

  public static CustomerRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new CustomerRepositoryImpl_Factory(mainApiServiceProvider, customerDaoProvider, regionDaoProvider, sessionManagerProvider, sharedPrefEditorProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the repository without any
   * providers.
   */
  public static CustomerRepositoryImpl newInstance(MainApiService mainApiService,
      CustomerDao customerDao, RegionDao regionDao, SessionManager sessionManager,
      SharedPreferences.Editor sharedPrefEditor) {
    return new CustomerRepositoryImpl(mainApiService, customerDao, regionDao, sessionManager, sharedPrefEditor);
  }
}
