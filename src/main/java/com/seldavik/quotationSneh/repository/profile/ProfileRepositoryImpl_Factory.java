/*
 * Builds ProfileRepositoryImpl objects for Dagger from five providers: the main API service, the
 * auth token, region and auth user DAOs, and SharedPreferences. The constructor and create store
 * the providers without resolving them. Each get call resolves all five in field order and passes
 * them through newInstance to the repository constructor, so every call yields a separate
 * repository.
 */
package com.seldavik.quotationSneh.repository.profile;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.AuthTokenDao;
import com.seldavik.quotationSneh.persistance.AuthUserDao;
import com.seldavik.quotationSneh.persistance.RegionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<AuthUserDao> authUserDaoProvider;

  /**
   * Unlike the editor-based factories, this one supplies the SharedPreferences object itself, so
   * the repository can read preferences and create its own editors.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProfileRepositoryImpl_Factory(Provider<MainApiService> mainApiServiceProvider,
      Provider<AuthTokenDao> authTokenDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.authUserDaoProvider = authUserDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Arguments are evaluated left to right, so if any provider throws, the later providers are
   * never queried and no repository is returned.
   */
  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(mainApiServiceProvider.get(), authTokenDaoProvider.get(), regionDaoProvider.get(), authUserDaoProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<AuthTokenDao> authTokenDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProfileRepositoryImpl_Factory(mainApiServiceProvider, authTokenDaoProvider, regionDaoProvider, authUserDaoProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved. The argument order must
   * match the ProfileRepositoryImpl constructor.
   */
  public static ProfileRepositoryImpl newInstance(MainApiService mainApiService,
      AuthTokenDao authTokenDao, RegionDao regionDao, AuthUserDao authUserDao,
      SharedPreferences sharedPreferences) {
    return new ProfileRepositoryImpl(mainApiService, authTokenDao, regionDao, authUserDao, sharedPreferences);
  }
}
