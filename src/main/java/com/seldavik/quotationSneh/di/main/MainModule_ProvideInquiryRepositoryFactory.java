/*
 * Builds an InquiryRepository from five dependencies: the API service, an InquiryDao, a
 * SalesManDao, a CategoryDao and a SharedPreferences.Editor. Only the editor is requested, not the
 * SharedPreferences it writes to, so this repository gets a write handle on the preferences
 * without a read handle. The constructor and create() store the five providers, and get() resolves
 * them in order and hands them to MainModule.provideInquiryRepository through the static method of
 * the same name. That static method can also be called directly with ready-made dependencies, and
 * it rejects a null result.
 */
package com.seldavik.quotationSneh.di.main;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.CategoryDao;
import com.seldavik.quotationSneh.persistance.InquiryDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;
import com.seldavik.quotationSneh.repository.inquiry.InquiryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideInquiryRepositoryFactory implements Factory<InquiryRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<InquiryDao> inquiryDaoProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  /**
   * This editor is drawn from its own binding, which this factory shares with any other factory
   * that requests SharedPreferences.Editor.
   */
  private final Provider<SharedPreferences.Editor> sharedPreferEditorProvider;

  /**
   * The providers are stored unresolved, so building this factory never touches the database or
   * the network layer.
   */
  public MainModule_ProvideInquiryRepositoryFactory(Provider<MainApiService> mainApiServiceProvider,
      Provider<InquiryDao> inquiryDaoProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.inquiryDaoProvider = inquiryDaoProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sharedPreferEditorProvider = sharedPreferEditorProvider;
  }

  @Override
  public InquiryRepository get() {
    // Arguments are positional: the order mainApiService, inquiryDao, salesManDao, categoryDao,
    // editor must stay aligned with MainModule.provideInquiryRepository's parameters.
    return provideInquiryRepository(mainApiServiceProvider.get(), inquiryDaoProvider.get(), salesManDaoProvider.get(), categoryDaoProvider.get(), sharedPreferEditorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the five providers in the same order.
   */
  public static MainModule_ProvideInquiryRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<InquiryDao> inquiryDaoProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    return new MainModule_ProvideInquiryRepositoryFactory(mainApiServiceProvider, inquiryDaoProvider, salesManDaoProvider, categoryDaoProvider, sharedPreferEditorProvider);
  }

  public static InquiryRepository provideInquiryRepository(MainApiService mainApiService,
      InquiryDao inquiryDao, SalesManDao salesManDao, CategoryDao categoryDao,
      SharedPreferences.Editor sharedPreferEditor) {
    // A null from MainModule makes checkNotNull throw a NullPointerException with this message, so
    // no null repository reaches an injection site.
    return Preconditions.checkNotNull(MainModule.provideInquiryRepository(mainApiService, inquiryDao, salesManDao, categoryDao, sharedPreferEditor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
