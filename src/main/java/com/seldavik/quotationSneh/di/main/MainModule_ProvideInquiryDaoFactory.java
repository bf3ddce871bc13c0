/*
 * Supplies an InquiryDao by taking an AppDatabase from dbProvider on each get() and passing it to
 * MainModule.provideInquiryDao. The static provideInquiryDao gives the same result for callers
 * holding a database, and it rejects a null dao.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.InquiryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideInquiryDaoFactory implements Factory<InquiryDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideInquiryDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InquiryDao get() {
    return provideInquiryDao(dbProvider.get());
  }

  public static MainModule_ProvideInquiryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideInquiryDaoFactory(dbProvider);
  }

  public static InquiryDao provideInquiryDao(AppDatabase db) {
    // When MainModule returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(MainModule.provideInquiryDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
