/*
 * Supplies an AuthUserDao from the AppDatabase. get() resolves the database through dbProvider and
 * passes it to AppModule.provideAuthUserDao. The static helper throws NullPointerException if the
 * module returns null.
 */
package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.AuthUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthUserDaoFactory implements Factory<AuthUserDao> {
  private final AppModule module;

  /**
   * This provider is read on every get(), so the DAO is rebuilt from whatever database the
   * provider returns at that moment.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideAuthUserDaoFactory(AppModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthUserDao get() {
    return provideAuthUserDao(module, dbProvider.get());
  }

  public static AppModule_ProvideAuthUserDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideAuthUserDaoFactory(module, dbProvider);
  }

  /**
   * This static helper takes a database directly, for callers that already have one.
   */
  public static AuthUserDao provideAuthUserDao(AppModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideAuthUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
