/*
 * Injects two fields into an AddSalesPersonFragment: its ViewModelProviderFactory and its
 * SessionManager. injectMembers draws one value from each held provider and routes it through the
 * matching static setter. The setters can also be called on their own to place chosen instances,
 * for example in a test.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSalesPersonFragment_MembersInjector implements MembersInjector<AddSalesPersonFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AddSalesPersonFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AddSalesPersonFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AddSalesPersonFragment_MembersInjector(providerFactoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(AddSalesPersonFragment instance) {
    // The factory is set before the session manager; neither setter reads the other field, so this
    // order carries no dependency.
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectProviderFactory(AddSalesPersonFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  /**
   * Stores the session manager straight into the fragment's field, replacing any value that was
   * already there.
   */
  public static void injectSessionManager(AddSalesPersonFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
