/*
 * Builds the ProfileRepository from five dependencies: the API service, the auth token, region and
 * auth user DAOs, and SharedPreferences. The providers are only stored at construction. Each get()
 * resolves all five, left to right in the module method's parameter order, and hands them to
 * MainModule.provideProfileRepository. The returned repository passes through checkNotNull, so a
 * null from the module surfaces as a NullPointerException with the fixed message rather than as a
 * later failure in a consumer.
 */
package com.seldavik.quotationSneh.di.main;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.AuthTokenDao;
import com.seldavik.quotationSneh.persistance.AuthUserDao;
import com.seldavik.quotationSneh.persistance.RegionDao;
import com.seldavik.quotationSneh.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<AuthUserDao> authUserDaoProvider;

  /**
   * Unlike the notification, quotation and sales person repository factories, which take a
   * SharedPreferences.Editor, this one takes SharedPreferences itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainModule_ProvideProfileRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<AuthTokenDao> authTokenDaoProvider, Provider<RegionDao> regionDaoProvider,
      Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.authUserDaoProvider = authUserDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProfileRepository get() {
    // Every call repeats all five provider lookups, and no result is kept on this factory.
    return provideProfileRepository(mainApiServiceProvider.get(), authTokenDaoProvider.get(), regionDaoProvider.get(), authUserDaoProvider.get(), sharedPreferencesProvider.get());
  }

  public static MainModule_ProvideProfileRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider, Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<RegionDao> regionDaoProvider, Provider<AuthUserDao> authUserDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The three DAO providers are passed in the same token, region, user order as the constructor
    // declares them.
    return new MainModule_ProvideProfileRepositoryFactory(mainApiServiceProvider, authTokenDaoProvider,regionDaoProvider,authUserDaoProvider, sharedPreferencesProvider);
  }

  public static ProfileRepository provideProfileRepository(MainApiService mainApiService,
      AuthTokenDao authTokenDao, RegionDao regionDao, AuthUserDao authUserDao,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        MainModule.provideProfileRepository(mainApiService, authTokenDao, regionDao, authUserDao, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
