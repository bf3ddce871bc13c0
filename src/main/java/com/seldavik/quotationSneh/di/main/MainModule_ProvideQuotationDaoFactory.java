/*
 * Supplies the QuotationDao by obtaining the AppDatabase from its provider on every get() and
 * delegating to MainModule.provideQuotationDao. A null from that method is never injected:
 * checkNotNull throws a NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.QuotationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideQuotationDaoFactory implements Factory<QuotationDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideQuotationDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public QuotationDao get() {
    return provideQuotationDao(dbProvider.get());
  }

  public static MainModule_ProvideQuotationDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideQuotationDaoFactory(dbProvider);
  }

  /**
   * Static so a caller with the database in hand can bypass the provider.
   */
  public static QuotationDao provideQuotationDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideQuotationDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
