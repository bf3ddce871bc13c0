/*
 * Creates SalesPersonViewModel instances for Dagger. It holds providers for a SessionManager and a
 * SalesPersonRepository. get() asks each for a value and passes the pair to newInstance, which
 * calls the view model's constructor. create is a static alias for the public constructor.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person;

import com.seldavik.quotationSneh.repository.sales_person.SalesPersonRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesPersonViewModel_Factory implements Factory<SalesPersonViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SalesPersonRepository> salesPersonRepositoryProvider;

  public SalesPersonViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<SalesPersonRepository> salesPersonRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.salesPersonRepositoryProvider = salesPersonRepositoryProvider;
  }

  @Override
  public SalesPersonViewModel get() {
    // Dependencies are fetched in constructor order, session manager first, and each get() returns
    // a newly built view model.
    return newInstance(sessionManagerProvider.get(), salesPersonRepositoryProvider.get());
  }

  public static SalesPersonViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SalesPersonRepository> salesPersonRepositoryProvider) {
    return new SalesPersonViewModel_Factory(sessionManagerProvider, salesPersonRepositoryProvider);
  }

  /**
   * Builds directly from given instances, with no provider lookup or scoping involved.
   */
  public static SalesPersonViewModel newInstance(SessionManager sessionManager,
      SalesPersonRepository salesPersonRepository) {
    return new SalesPersonViewModel(sessionManager, salesPersonRepository);
  }
}
