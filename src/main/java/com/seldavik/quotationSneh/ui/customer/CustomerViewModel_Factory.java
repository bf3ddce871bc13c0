package com.seldavik.quotationSneh.ui.customer;

import com.seldavik.quotationSneh.repository.customer.CustomerRepositoryImpl;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CustomerViewModel that builds a new instance on every get() call with no
 * caching.
 */
public final class CustomerViewModel_Factory implements Factory<CustomerViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerRepositoryImpl> customerRepositoryProvider;

  public CustomerViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepositoryImpl> customerRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public CustomerViewModel get() {
    // Dependencies are pulled from their providers at call time, so each view model gets whatever
    // those bindings supply at that moment.
    return newInstance(sessionManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static CustomerViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepositoryImpl> customerRepositoryProvider) {
    return new CustomerViewModel_Factory(sessionManagerProvider, customerRepositoryProvider);
  }

  /**
   * newInstance skips the providers, so callers holding ready dependencies can build the view
   * model directly.
   */
  public static CustomerViewModel newInstance(SessionManager sessionManager,
      CustomerRepositoryImpl customerRepository) {
    // Argument order follows the CustomerViewModel constructor: session manager first, then
    // repository.
    return new CustomerViewModel(sessionManager, customerRepository);
  }
}
