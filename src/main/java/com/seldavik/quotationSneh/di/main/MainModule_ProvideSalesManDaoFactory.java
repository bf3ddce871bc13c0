/*
 * Supplies the SalesManDao by resolving the AppDatabase from its provider on every get() and
 * delegating to MainModule.provideSalesManDao. checkNotNull turns a null result into a
 * NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.SalesManDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no DAO between calls, so each get() re-reads the database provider.
 */
public final class MainModule_ProvideSalesManDaoFactory implements Factory<SalesManDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideSalesManDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SalesManDao get() {
    return provideSalesManDao(dbProvider.get());
  }

  public static MainModule_ProvideSalesManDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideSalesManDaoFactory(dbProvider);
  }

  public static SalesManDao provideSalesManDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideSalesManDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
