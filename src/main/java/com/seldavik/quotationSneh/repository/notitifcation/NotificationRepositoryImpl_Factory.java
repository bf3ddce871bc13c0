/*
 * Builds NotificationRepositoryImpl objects for Dagger from three providers: the main API service,
 * the notification DAO and a SharedPreferences editor. The constructor and create only store the
 * providers. Each get call resolves all three providers and passes the results through newInstance
 * to the repository constructor.
 */
package com.seldavik.quotationSneh.repository.notitifcation;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.NotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public NotificationRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  /**
   * Creates a new repository on each call, querying the providers left to right. If any provider
   * throws, no repository is built.
   */
  @Override
  public NotificationRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), notificationDaoProvider.get(), sharedPrefEditorProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new NotificationRepositoryImpl_Factory(mainApiServiceProvider, notificationDaoProvider, sharedPrefEditorProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved. The argument order
   * must match the NotificationRepositoryImpl constructor.
   */
  public static NotificationRepositoryImpl newInstance(MainApiService mainApiService,
      NotificationDao notificationDao, SharedPreferences.Editor sharedPrefEditor) {
    return new NotificationRepositoryImpl(mainApiService, notificationDao, sharedPrefEditor);
  }
}
