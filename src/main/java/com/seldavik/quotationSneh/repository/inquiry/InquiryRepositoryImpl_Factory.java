/*
 * Provides InquiryRepositoryImpl to Dagger from five dependencies: the API service, the inquiry,
 * salesman and category DAOs, and a SharedPreferences editor. The providers are held until get(),
 * which resolves them in order and builds the repository through newInstance.
 */
package com.seldavik.quotationSneh.repository.inquiry;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.InquiryDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InquiryRepositoryImpl_Factory implements Factory<InquiryRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<InquiryDao> inquiryDaoProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  /**
   * This supplies an Editor, not SharedPreferences, so the repository is handed only the object
   * used for writing preferences.
   */
  private final Provider<SharedPreferences.Editor> sharedPreferencesEditorProvider;

  public InquiryRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<InquiryDao> inquiryDaoProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferencesEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.inquiryDaoProvider = inquiryDaoProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sharedPreferencesEditorProvider = sharedPreferencesEditorProvider;
  }

  @Override
  public InquiryRepositoryImpl get() {
    // Every call creates a new repository from providers that are resolved again. Whether the DAOs
    // or the editor are shared across calls depends only on what those providers return.
    return newInstance(mainApiServiceProvider.get(), inquiryDaoProvider.get(), salesManDaoProvider.get(), categoryDaoProvider.get(), sharedPreferencesEditorProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same five providers.
   */
  public static InquiryRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<InquiryDao> inquiryDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferencesEditorProvider) {
    return new InquiryRepositoryImpl_Factory(mainApiServiceProvider, inquiryDaoProvider, salesManDaoProvider, categoryDaoProvider, sharedPreferencesEditorProvider);
  }

  /**
   * Used by get() and also available to callers that already have the resolved dependencies. Its
   * parameter order must stay aligned with InquiryRepositoryImpl's constructor.
   */
  public static InquiryRepositoryImpl newInstance(MainApiService mainApiService,
      InquiryDao inquiryDao, SalesManDao salesManDao, CategoryDao categoryDao,
      SharedPreferences.Editor sharedPreferencesEditor) {
    return new InquiryRepositoryImpl(mainApiService, inquiryDao, salesManDao, categoryDao, sharedPreferencesEditor);
  }
}
