/*
 * Supplies a BusinessDao by taking an AppDatabase from dbProvider and passing it to
 * MainModule.provideBusinessDao. get() resolves the database only when a dao is requested. The
 * static provideBusinessDao lets a caller that already holds a database skip the provider.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.BusinessDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideBusinessDaoFactory implements Factory<BusinessDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideBusinessDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BusinessDao get() {
    return provideBusinessDao(dbProvider.get());
  }

  public static MainModule_ProvideBusinessDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideBusinessDaoFactory(dbProvider);
  }

  public static BusinessDao provideBusinessDao(AppDatabase db) {
    // checkNotNull throws a NullPointerException with this message when MainModule returns null,
    // so a null dao is never injected.
    return Preconditions.checkNotNull(MainModule.provideBusinessDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
