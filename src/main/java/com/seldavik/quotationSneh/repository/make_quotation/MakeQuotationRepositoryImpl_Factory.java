/*
 * Builds MakeQuotationRepositoryImpl objects for Dagger from seven providers: the main API
 * service, five DAOs and a SharedPreferences editor. The constructor or the static create method
 * captures the providers and does nothing else. Each call to get then pulls one value from every
 * provider and passes them to newInstance, which calls the repository constructor directly. Code
 * that already holds the dependencies can call newInstance itself and skip the providers.
 */
package com.seldavik.quotationSneh.repository.make_quotation;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.CustomerDao;
import com.seldavik.quotationSneh.persistance.ProductDao;
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao;
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeQuotationRepositoryImpl_Factory implements Factory<MakeQuotationRepositoryImpl> {
  /**
   * All seven provider fields are final and set only in the constructor, so a factory always draws
   * from the same providers. Whether repeated get calls share objects such as the DAOs depends on
   * how those providers are scoped.
   */
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

  private final Provider<ScopeMatrixDao> scopeMatrixDaoProvider;

  /**
   * The repository receives a SharedPreferences.Editor, not the SharedPreferences object.
   */
  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public MakeQuotationRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.productDaoProvider = productDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.termsAndConditionsDaoProvider = termsAndConditionsDaoProvider;
    this.scopeMatrixDaoProvider = scopeMatrixDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  /**
   * Returns a new repository on every call because newInstance always runs the constructor. Java
   * evaluates the arguments left to right, so the providers are queried in field order, and an
   * exception from any of them stops the build before the constructor runs.
   */
  @Override
  public MakeQuotationRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), customerDaoProvider.get(), productDaoProvider.get(), categoryDaoProvider.get(), termsAndConditionsDaoProvider.get(), scopeMatrixDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  /**
   * Has the same parameter order as the constructor and resolves no provider, so no dependency is
   * created until get is called.
   */
  public static MakeQuotationRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<ProductDao> productDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider,
      Provider<ScopeMatrixDao> scopeMatrixDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new MakeQuotationRepositoryImpl_Factory(mainApiServiceProvider, customerDaoProvider, productDaoProvider, categoryDaoProvider, termsAndConditionsDaoProvider, scopeMatrixDaoProvider, sharedPrefEditorProvider);
  }

  /**
   * The argument order must match the MakeQuotationRepositoryImpl constructor. Any change to that
   * constructor's signature needs matching changes here, in get, and in the fields, constructor
   * and create.
   */
  public static MakeQuotationRepositoryImpl newInstance(MainApiService mainApiService,
      CustomerDao customerDao, ProductDao productDao, CategoryDao categoryDao,
      TermsAndConditionsDao termsAndConditionsDao, ScopeMatrixDao scopeMatrixDao,
      SharedPreferences.Editor sharedPrefEditor) {
    return new MakeQuotationRepositoryImpl(mainApiService, customerDao, productDao, categoryDao, termsAndConditionsDao, scopeMatrixDao, sharedPrefEditor);
  }
}
