/*
 * Supplies a NotificationDao to the dependency graph by taking the AppDatabase from an injected
 * provider and handing it to MainModule.provideNotificationDao. Construction only stores the
 * provider. The database is requested on each get(), and a null result is rejected with a
 * NullPointerException before it reaches the caller.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.persistance.AppDatabase;
import com.seldavik.quotationSneh.persistance.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDatabase> dbProvider;

  public MainModule_ProvideNotificationDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(dbProvider.get());
  }

  public static MainModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new MainModule_ProvideNotificationDaoFactory(dbProvider);
  }

  public static NotificationDao provideNotificationDao(AppDatabase db) {
    return Preconditions.checkNotNull(
        MainModule.provideNotificationDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
