/*
 * Provides the RegionDao: get() asks the stored provider for the AppDatabase each time and passes
 * it to MainModule.provideRegionDao. It throws a NullPointerException with the fixed message if
 * that method returns null.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.RegionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideRegionDaoFactory implements Factory<RegionDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideRegionDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RegionDao get() {
    return provideRegionDao(dbProvider.get());
  }

  public static MainModule_ProvideRegionDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideRegionDaoFactory(dbProvider);
  }

  /**
   * Callable directly with a database, without constructing the factory, and still applies the
   * null check.
   */
  public static RegionDao provideRegionDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideRegionDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
