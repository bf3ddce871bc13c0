/*
 * Supplies an AuthTokenDao taken from the AppDatabase. get() pulls the database from dbProvider
 * and hands it to AppModule.provideAuthTokenDao. A null DAO from the module is rejected with a
 * NullPointerException.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.AuthTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthTokenDaoFactory implements Factory<AuthTokenDao> {
  private final AppModule module;

  /**
   * Each get() calls dbProvider.get() again. Whether repeated calls see one database depends on
   * the provider passed to the constructor.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideAuthTokenDaoFactory(AppModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthTokenDao get() {
    return provideAuthTokenDao(module, dbProvider.get());
  }

  public static AppModule_ProvideAuthTokenDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideAuthTokenDaoFactory(module, dbProvider);
  }

  /**
   * A caller that already holds the database can use this static helper to skip the provider.
   */
  public static AuthTokenDao provideAuthTokenDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideAuthTokenDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
