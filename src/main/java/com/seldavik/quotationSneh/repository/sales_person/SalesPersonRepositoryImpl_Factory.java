/*
 * Builds SalesPersonRepositoryImpl objects for the Dagger graph from four providers: the main API
 * service, the salesman and region DAOs and a SharedPreferences editor. create() wraps the
 * providers once. Each get() takes a value from every provider and passes them to newInstance(),
 * which calls the constructor in its declared parameter order.
 */
package com.seldavik.quotationSneh.repository.sales_person;

import android.content.SharedPreferences.Editor;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.RegionDao;
import com.seldavik.quotationSneh.persistance.SalesManDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesPersonRepositoryImpl_Factory implements Factory<SalesPersonRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<SalesManDao> salesManDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<Editor> sharedPrefEditorProvider;

  public SalesPersonRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<SalesManDao> salesManDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.salesManDaoProvider = salesManDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public SalesPersonRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), salesManDaoProvider.get(), regionDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  public static SalesPersonRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<SalesManDao> salesManDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<Editor> sharedPrefEditorProvider) {
    return new SalesPersonRepositoryImpl_Factory(mainApiServiceProvider, salesManDaoProvider, regionDaoProvider, sharedPrefEditorProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the repository without providers; the
   * arguments must keep the constructor's order.
   */
  public static SalesPersonRepositoryImpl newInstance(MainApiService mainApiService,
      SalesManDao salesManDao, RegionDao regionDao, Editor sharedPrefEditor) {
    return new SalesPersonRepositoryImpl(mainApiService, salesManDao, regionDao, sharedPrefEditor);
  }
}
