/*
 * Builds BusinessViewModel objects from a SessionManager provider and a BusinessRepositoryImpl
 * provider. get() resolves both and passes them to newInstance(), so each call yields a new view
 * model. Whether its session manager and repository are shared depends on how those providers are
 * scoped.
 */
package com.seldavik.quotationSneh.ui.admin_management.business;

import com.seldavik.quotationSneh.repository.business.BusinessRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessViewModel_Factory implements Factory<BusinessViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<BusinessRepositoryImpl> businessRepositoryProvider;

  public BusinessViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<BusinessRepositoryImpl> businessRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public BusinessViewModel get() {
    return newInstance(sessionManagerProvider.get(), businessRepositoryProvider.get());
  }

  public static BusinessViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<BusinessRepositoryImpl> businessRepositoryProvider) {
    return new BusinessViewModel_Factory(sessionManagerProvider, businessRepositoryProvider);
  }

  /**
   * The repository is typed as the concrete BusinessRepositoryImpl, so the view model receives
   * that class rather than any interface it may implement.
   */
  public static BusinessViewModel newInstance(SessionManager sessionManager,
      BusinessRepositoryImpl businessRepository) {
    return new BusinessViewModel(sessionManager, businessRepository);
  }
}
