/*
 * Creates HomeRepositoryImpl for Dagger, which has the widest set of dependencies here: the API
 * service, nine DAO providers, the session manager, and both SharedPreferences and its Editor. The
 * constructor and create() store the thirteen providers without resolving them. get() resolves
 * each one and forwards the values to newInstance, which passes them unchanged, in the same order,
 * to the repository constructor.
 */
package com.seldavik.quotationSneh.repository.home;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.AuthUserDao;
import com.seldavik.quotationSneh.persistance.BusinessDao;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.CustomerDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.persistance.RegionDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao;
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory instance can serve any number of get()
 * calls.
 */
public final class HomeRepositoryImpl_Factory implements Factory<HomeRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<BusinessDao> businessDaoProvider;

  private final Provider<AuthUserDao> authUserDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<ScopeMatrixDao> scopeMatrixDaoProvider;

  /**
   * Both the preferences object and a separate Editor are injected. They come from distinct
   * providers, and nothing here ties the editor to that particular preferences instance.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  /**
   * Stores the thirteen providers in the order declared. None of them is called here, so a
   * dependency that cannot be built only shows up at the first get().
   */
  public HomeRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<BusinessDao> businessDaoProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<ProductDao> productDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.businessDaoProvider = businessDaoProvider;
    this.authUserDaoProvider = authUserDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.productDaoProvider = productDaoProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.scopeMatrixDaoProvider = scopeMatrixDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public HomeRepositoryImpl get() {
    // Thirteen provider calls run left to right, from the API service through to the editor, on
    // every call, so a new repository is built each time. Every parameter has a distinct type, so
    // putting two arguments in the wrong order fails to compile instead of silently mixing up
    // dependencies.
    return newInstance(mainApiServiceProvider.get(), businessDaoProvider.get(), authUserDaoProvider.get(), categoryDaoProvider.get(), productDaoProvider.get(), termsAndConditionsDaoProvider.get(), salesManDaoProvider.get(), sessionManagerProvider.get(), customerDaoProvider.get(), regionDaoProvider.get(), scopeMatrixDaoProvider.get(), sharedPreferencesProvider.get(), sharedPrefEditorProvider.get());
  }

  /**
   * Static shortcut with the same parameter order as the constructor. It does nothing beyond the
   * call to new.
   */
  public static HomeRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<BusinessDao> businessDaoProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<ProductDao> productDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new HomeRepositoryImpl_Factory(mainApiServiceProvider, businessDaoProvider, authUserDaoProvider, categoryDaoProvider, productDaoProvider, termsAndConditionsDaoProvider, salesManDaoProvider, sessionManagerProvider, customerDaoProvider, regionDaoProvider, scopeMatrixDaoProvider, sharedPreferencesProvider, sharedPrefEditorProvider);
  }

  /**
   * Lets code that already holds all thirteen dependencies build the repository directly, without
   * providers. get() also goes through this method, so a change to the repository constructor only
   * has to be mirrored here and in get()'s argument list.
   */
  public static HomeRepositoryImpl newInstance(MainApiService mainApiService,
      BusinessDao businessDao, AuthUserDao authUserDao, CategoryDao categoryDao,
      ProductDao productDao, TermsAndConditionsDao termsAndConditionsDao,
      SalesManDao salesManDao, SessionManager sessionManager, CustomerDao customerDao,
      RegionDao regionDao, ScopeMatrixDao scopeMatrixDao, SharedPreferences sharedPreferences,
      SharedPreferences.Editor sharedPrefEditor) {
    return new HomeRepositoryImpl(mainApiService, businessDao, authUserDao, categoryDao, productDao, termsAndConditionsDao, salesManDao, sessionManager, customerDao, regionDao, scopeMatrixDao, sharedPreferences, sharedPrefEditor);
  }
}
