/*
 * Hands out the ProductDao: get() fetches the AppDatabase from its provider on every call and
 * delegates to MainModule.provideProductDao, turning a null result into a NullPointerException
 * with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.ProductDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideProductDaoFactory implements Factory<ProductDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideProductDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductDao get() {
    return provideProductDao(dbProvider.get());
  }

  public static MainModule_ProvideProductDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideProductDaoFactory(dbProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the database.
   */
  public static ProductDao provideProductDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideProductDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
