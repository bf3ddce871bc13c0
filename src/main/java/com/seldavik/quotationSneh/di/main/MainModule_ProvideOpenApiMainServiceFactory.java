/*
 * Produces the MainApiService by passing a Retrofit.Builder and an OkHttpClient to
 * MainModule.provideOpenApiMainService. The factory keeps only the two providers. get() resolves
 * both on every call, builder first, and the result passes through a null check that throws a
 * NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.api.main.MainApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MainModule_ProvideOpenApiMainServiceFactory implements Factory<MainApiService> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvideOpenApiMainServiceFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MainApiService get() {
    // Both providers are asked again on each call, so whether the same builder and client come
    // back is decided by those providers, not by this factory.
    return provideOpenApiMainService(retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static MainModule_ProvideOpenApiMainServiceFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvideOpenApiMainServiceFactory(retrofitBuilderProvider, okHttpClientProvider);
  }

  public static MainApiService provideOpenApiMainService(Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        MainModule.provideOpenApiMainService(retrofitBuilder, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
