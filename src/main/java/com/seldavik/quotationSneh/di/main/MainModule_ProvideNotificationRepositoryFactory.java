/*
 * Builds a NotificationRepository from three dependencies: the API service, the notification DAO
 * and a SharedPreferences.Editor. Each get() pulls a fresh value from every stored provider, in
 * the order the module method expects, and passes them to
 * MainModule.provideNotificationRepository. A null return throws a NullPointerException carrying
 * the fixed message instead of being injected.
 */
package com.seldavik.quotationSneh.di.main;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.NotificationDao;
import com.seldavik.quotationSneh.repository.notitifcation.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  /**
   * Holds a provider of the preferences Editor, not of SharedPreferences itself, so the repository
   * receives an object it can write preferences through.
   */
  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public MainModule_ProvideNotificationRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public NotificationRepository get() {
    // Providers are invoked left to right, so the API service is resolved before the DAO and the
    // editor. Nothing is cached here, so every call repeats all three lookups.
    return provideNotificationRepository(mainApiServiceProvider.get(), notificationDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  public static MainModule_ProvideNotificationRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new MainModule_ProvideNotificationRepositoryFactory(mainApiServiceProvider, notificationDaoProvider, sharedPrefEditorProvider);
  }

  public static NotificationRepository provideNotificationRepository(
      MainApiService mainApiService, NotificationDao notificationDao,
      SharedPreferences.Editor sharedPrefEditor) {
    return Preconditions.checkNotNull(
        MainModule.provideNotificationRepository(mainApiService, notificationDao, sharedPrefEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
