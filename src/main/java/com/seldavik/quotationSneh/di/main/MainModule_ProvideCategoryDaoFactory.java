/*
 * Supplies a CategoryDao by pulling an AppDatabase from dbProvider on each get() and handing it to
 * MainModule.provideCategoryDao. The static provideCategoryDao performs the same call for callers
 * that hold a database directly, and it rejects a null result.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.CategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideCategoryDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    return provideCategoryDao(dbProvider.get());
  }

  public static MainModule_ProvideCategoryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideCategoryDaoFactory(dbProvider);
  }

  public static CategoryDao provideCategoryDao(AppDatabase db) {
    // If MainModule returns null, checkNotNull throws a NullPointerException with this message, so
    // no null dao is injected.
    return Preconditions.checkNotNull(MainModule.provideCategoryDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
