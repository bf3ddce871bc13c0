/*
 * Builds NotificationViewModel objects from a session manager and a notification repository held
 * in two Dagger Providers. get resolves both providers and passes the values to newInstance, which
 * calls the constructor.
 */
package com.seldavik.quotationSneh.ui.notification;

import com.seldavik.quotationSneh.repository.notitifcation.NotificationRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  /**
   * The constructor runs on every call, so each get() returns a separate view model even when the
   * two dependencies are shared instances.
   */
  @Override
  public NotificationViewModel get() {
    return newInstance(sessionManagerProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(sessionManagerProvider, notificationRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from values already in hand without any provider.
   */
  public static NotificationViewModel newInstance(SessionManager sessionManager,
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(sessionManager, notificationRepository);
  }
}
