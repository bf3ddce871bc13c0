/*
 * Supplies a CustomerDao by pulling an AppDatabase from dbProvider each time get() runs and
 * passing it to MainModule.provideCustomerDao. The static provideCustomerDao offers the same path
 * for callers that already have a database, and a null result is rejected.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.CustomerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideCustomerDaoFactory implements Factory<CustomerDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideCustomerDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomerDao get() {
    return provideCustomerDao(dbProvider.get());
  }

  public static MainModule_ProvideCustomerDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideCustomerDaoFactory(dbProvider);
  }

  public static CustomerDao provideCustomerDao(AppDatabase db) {
    // checkNotNull throws a NullPointerException with this message when MainModule returns null,
    // so callers never receive a null dao.
    return Preconditions.checkNotNull(MainModule.provideCustomerDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
