/*
 * Produces the AuthRepository for Dagger from six dependencies: the auth API service, the user and
 * token DAOs, SharedPreferences with its editor, and the SessionManager. Each is held as a
 * Provider and resolved only when get() runs, so constructing this factory builds none of them.
 * get() forwards all six, in constructor order, through the static helper to
 * AuthModule.provideAuthRepository, and the helper rejects a null result.
 */
package com.seldavik.quotationSneh.di.auth;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.auth.AuthApiService;
import com.seldavik.quotationSneh.persistance.AuthTokenDao;
import com.seldavik.quotationSneh.persistance.AuthUserDao;
import com.seldavik.quotationSneh.repository.auth.AuthRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<AuthUserDao> authUserDaoProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthModule_ProvideAuthRepositoryFactory(AuthModule module,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<AuthUserDao> authUserDaoProvider, Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.authApiServiceProvider = authApiServiceProvider;
    this.authUserDaoProvider = authUserDaoProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // The providers are resolved left to right, in the order of the module method's parameters. If
    // any of them throws, no repository is created and the exception propagates out of get().
    return provideAuthRepository(module, authApiServiceProvider.get(), authUserDaoProvider.get(), authTokenDaoProvider.get(), sharedPreferencesProvider.get(), sharedPrefEditorProvider.get(), sessionManagerProvider.get());
  }

  // Builds the factory from providers exactly as the constructor does, giving a component a static
  // entry point.
  public static AuthModule_ProvideAuthRepositoryFactory create(AuthModule module,
      Provider<AuthApiService> authApiServiceProvider,
      Provider<AuthUserDao> authUserDaoProvider, Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AuthModule_ProvideAuthRepositoryFactory(module, authApiServiceProvider, authUserDaoProvider, authTokenDaoProvider, sharedPreferencesProvider, sharedPrefEditorProvider, sessionManagerProvider);
  }

  public static AuthRepository provideAuthRepository(AuthModule instance,
      AuthApiService authApiService, AuthUserDao authUserDao, AuthTokenDao authTokenDao,
      SharedPreferences sharedPreferences, SharedPreferences.Editor sharedPrefEditor,
      SessionManager sessionManager) {
    // Being static, this runs the module method with already-resolved arguments and skips the
    // providers. A null return still raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthRepository(authApiService, authUserDao, authTokenDao, sharedPreferences, sharedPrefEditor, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
