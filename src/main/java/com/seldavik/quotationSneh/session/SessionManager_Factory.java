/*
 * Creates SessionManager objects for the Dagger graph from five providers: the auth token and auth
 * user DAOs, the Application, SharedPreferences and its Editor. create() stores the providers, and
 * get() resolves all five and forwards them to newInstance(), which calls the SessionManager
 * constructor. No instance is kept here, so whether the app sees a single session manager depends
 * on the scope of the binding that uses this factory.
 */
package com.seldavik.quotationSneh.session;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.seldavik.quotationSneh.persistance.AuthTokenDao;
import com.seldavik.quotationSneh.persistance.AuthUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AuthUserDao> authUserDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Editor> sharedPrefEditorProvider;

  public SessionManager_Factory(Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<Application> applicationProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Editor> sharedPrefEditorProvider) {
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.applicationProvider = applicationProvider;
    this.authUserDaoProvider = authUserDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  @Override
  public SessionManager get() {
    // Arguments follow the constructor's order (token DAO, Application, user DAO, preferences,
    // editor); the two DAOs and the two preference objects have different types, so a swap fails
    // to compile rather than mixing them up.
    return newInstance(authTokenDaoProvider.get(), applicationProvider.get(), authUserDaoProvider.get(), sharedPreferencesProvider.get(), sharedPrefEditorProvider.get());
  }

  public static SessionManager_Factory create(Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<Application> applicationProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Editor> sharedPrefEditorProvider) {
    return new SessionManager_Factory(authTokenDaoProvider, applicationProvider, authUserDaoProvider, sharedPreferencesProvider, sharedPrefEditorProvider);
  }

  public static SessionManager newInstance(AuthTokenDao authTokenDao, Application application,
      AuthUserDao authUserDao, SharedPreferences sharedPreferences, Editor sharedPrefEditor) {
    return new SessionManager(authTokenDao, application, authUserDao, sharedPreferences, sharedPrefEditor);
  }
}
