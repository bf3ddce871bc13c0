/*
 * Provides the ScopeMatrixDao: each get() pulls the AppDatabase from the stored provider and
 * passes it to MainModule.provideScopeMatrixDao. A null result is not injected; checkNotNull
 * throws a NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideScopeMatrixDaoFactory implements Factory<ScopeMatrixDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideScopeMatrixDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ScopeMatrixDao get() {
    return provideScopeMatrixDao(dbProvider.get());
  }

  public static MainModule_ProvideScopeMatrixDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideScopeMatrixDaoFactory(dbProvider);
  }

  /**
   * Static so the DAO can be obtained from a database already in hand, with the same null check
   * applied.
   */
  public static ScopeMatrixDao provideScopeMatrixDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideScopeMatrixDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
