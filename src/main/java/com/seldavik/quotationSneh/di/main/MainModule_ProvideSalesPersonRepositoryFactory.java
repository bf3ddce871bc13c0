/*
 * Builds the SalesPersonRepository from the API service, the salesman and region DAOs and a
 * SharedPreferences.Editor. The four providers are kept from construction, and each get() resolves
 * them all, in the order the module method takes them, before calling
 * MainModule.provideSalesPersonRepository. A null return is rejected by checkNotNull with a
 * NullPointerException carrying the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.RegionDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;
import com.seldavik.quotationSneh.repository.sales_person.SalesPersonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideSalesPersonRepositoryFactory implements Factory<SalesPersonRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  /**
   * Supplies an Editor rather than SharedPreferences, as the notification and quotation repository
   * factories do.
   */
  private final Provider<SharedPreferences.Editor> sharedPreferEditorProvider;

  public MainModule_ProvideSalesPersonRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.sharedPreferEditorProvider = sharedPreferEditorProvider;
  }

  @Override
  public SalesPersonRepository get() {
    // Nothing is cached, so a second get() repeats all four lookups in the same order, API service
    // first and editor last.
    return provideSalesPersonRepository(mainApiServiceProvider.get(), salesManDaoProvider.get(), regionDaoProvider.get(), sharedPreferEditorProvider.get());
  }

  public static MainModule_ProvideSalesPersonRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<RegionDao> regionDaoProvider,
      Provider<SharedPreferences.Editor> sharedPreferEditorProvider) {
    return new MainModule_ProvideSalesPersonRepositoryFactory(mainApiServiceProvider, salesManDaoProvider, regionDaoProvider,sharedPreferEditorProvider);
  }

  /**
   * Static path for a caller that already has all four dependencies.
   */
  public static SalesPersonRepository provideSalesPersonRepository(MainApiService mainApiService,
      SalesManDao salesManDao, RegionDao regionDao, SharedPreferences.Editor sharedPrefEditor) {
    return Preconditions.checkNotNull(
        MainModule.provideSalesPersonRepository(mainApiService, salesManDao,regionDao, sharedPrefEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
