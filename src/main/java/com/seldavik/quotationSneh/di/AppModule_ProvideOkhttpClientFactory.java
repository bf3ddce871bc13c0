package com.seldavik.quotationSneh.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the OkHttpClient. get() resolves the logging interceptor, the Cache and the
 * SharedPreferences from their providers, in that order because Java evaluates arguments left to
 * right. It then passes all three to AppModule.provideOkhttpClient, and the static helper throws
 * NullPointerException if the module returns null. No client is kept, so each get() runs all three
 * providers and the module method again.
 */
public final class AppModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  /**
   * The three dependency providers are stored unresolved, so neither the interceptor, the cache
   * nor the preferences is built until get() is called.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideOkhttpClientFactory(AppModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(module, httpLoggingInterceptorProvider.get(), cacheProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideOkhttpClientFactory create(AppModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideOkhttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider, sharedPreferencesProvider);
  }

  /**
   * Taking plain values lets a caller that already holds the interceptor, cache and preferences
   * build a client without any providers.
   */
  public static OkHttpClient provideOkhttpClient(AppModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor, Cache cache,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideOkhttpClient(httpLoggingInterceptor, cache, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
