/*
 * Fills four fields on a CustomerListFragment: the view-model factory, shared preferences, the
 * session manager and a Glide RequestManager. The constructor, or create, stores one Provider per
 * dependency without resolving any of them. injectMembers then calls get() on each provider and
 * passes the value to the matching static setter, in the fixed order factory, preferences,
 * session, request manager. The setters assign without any null check, so a null value supplied by
 * a provider is stored as is.
 */
package com.seldavik.quotationSneh.ui.customer;

import android.content.SharedPreferences;

import com.bumptech.glide.RequestManager;
import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerListFragment_MembersInjector implements MembersInjector<CustomerListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public CustomerListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<CustomerListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new CustomerListFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider, sessionManagerProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(CustomerListFragment instance) {
    // get() runs at injection time, not at construction, so every injectMembers call resolves the
    // providers again. Whether that yields a shared object or a new one depends on how each
    // provider is scoped.
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  /**
   * Static and public, so a value that is already resolved can be set without any Provider, which
   * is exactly what injectMembers does.
   */
  public static void injectProviderFactory(CustomerListFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectSharedPreferences(CustomerListFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSessionManager(CustomerListFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRequestManager(CustomerListFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
