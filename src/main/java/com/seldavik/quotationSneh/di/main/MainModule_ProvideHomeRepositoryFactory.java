/*
 * Assembles a HomeRepository from thirteen dependencies: the API service, nine DAOs, the
 * SessionManager, SharedPreferences and a SharedPreferences.Editor. The constructor and create()
 * only store the providers. get() asks each provider for its instance and passes all thirteen, in
 * a fixed order, to MainModule.provideHomeRepository through the static method of the same name.
 * That static method also serves callers that already hold every dependency, and it turns a null
 * result into an exception.
 */
package com.seldavik.quotationSneh.di.main;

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
import com.seldavik.quotationSneh.repository.home.HomeRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The repository is not built and no provider is queried until get() runs.
 */
public final class MainModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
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
   * The preferences and their editor come from separate providers; whether the editor belongs to
   * this same preferences instance depends on how those bindings are declared.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferences.Editor> sharedPreferEditorProvider;

  /**
   * Parameter order here mirrors the field order and get()'s call order; swapping two providers of
   * the same type, such as two DAOs, would not compile if their types differ, but
   * SharedPreferences and its Editor are distinct types as well, so every slot is type-checked.
   */
  public MainModule_ProvideHomeRepositoryFactory(Provider<MainApiService> mainApiServiceProvider,
      Provider<BusinessDao> businessDaoProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<ProductDao> productDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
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
    this.sharedPreferEditorProvider = sharedPreferEditorProvider;
  }

  @Override
  public HomeRepository get() {
    // Each provider is called once per get(), left to right; the call order matters only for any
    // side effects the providers' own bindings have, and the argument order must match
    // provideHomeRepository's thirteen parameters.
    return provideHomeRepository(mainApiServiceProvider.get(), businessDaoProvider.get(), authUserDaoProvider.get(), categoryDaoProvider.get(), productDaoProvider.get(), termsAndConditionsDaoProvider.get(), salesManDaoProvider.get(), sessionManagerProvider.get(), customerDaoProvider.get(), regionDaoProvider.get(), scopeMatrixDaoProvider.get(), sharedPreferencesProvider.get(), sharedPreferEditorProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor; it stores the thirteen providers and
   * resolves none of them.
   */
  public static MainModule_ProvideHomeRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<BusinessDao> businessDaoProvider,
      Provider<AuthUserDao> authUserDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<ProductDao> productDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    return new MainModule_ProvideHomeRepositoryFactory(mainApiServiceProvider, businessDaoProvider, authUserDaoProvider, categoryDaoProvider, productDaoProvider, termsAndConditionsDaoProvider, salesManDaoProvider, sessionManagerProvider, customerDaoProvider, regionDaoProvider, scopeMatrixDaoProvider, sharedPreferencesProvider, sharedPreferEditorProvider);
  }

  /**
   * Callers with all thirteen objects in hand can build the repository here without going through
   * providers.
   */
  public static HomeRepository provideHomeRepository(MainApiService mainApiService,
      BusinessDao businessDao, AuthUserDao authUserDao, CategoryDao categoryDao,
      ProductDao productDao, TermsAndConditionsDao termsAndConditionsDao,
      SalesManDao salesManDao, SessionManager sessionManager, CustomerDao customerDao,
      RegionDao regionDao, ScopeMatrixDao scopeMatrixDao, SharedPreferences sharedPreferences,
      SharedPreferences.Editor sharedPreferEditor) {
    // A null HomeRepository from MainModule makes checkNotNull throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(MainModule.provideHomeRepository(mainApiService, businessDao, authUserDao, categoryDao, productDao, termsAndConditionsDao, salesManDao, sessionManager, customerDao, regionDao, scopeMatrixDao, sharedPreferences, sharedPreferEditor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
