/*
 * Injects three fields into a SalesPersonListFragment: its ViewModelProviderFactory, its
 * SharedPreferences and its SessionManager. A provider is held for each. injectMembers calls get()
 * on all three in turn and hands each value to its own static setter, which assigns the field
 * directly. Adding another injected field to the fragment means adding a provider, a constructor
 * and create parameter, and a setter here.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesPersonListFragment_MembersInjector implements MembersInjector<SalesPersonListFragment> {
  /**
   * The constructor and create take the three providers in this same field order, so callers must
   * pass them positionally in that order.
   */
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SalesPersonListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SalesPersonListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SalesPersonListFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(SalesPersonListFragment instance) {
    // Fields are filled in the order factory, preferences, session manager; each provider's get()
    // runs once per injection.
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectProviderFactory(SalesPersonListFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectSharedPreferences(SalesPersonListFragment instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment, so the fragment's sharedPreferences field must not be private.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSessionManager(SalesPersonListFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
