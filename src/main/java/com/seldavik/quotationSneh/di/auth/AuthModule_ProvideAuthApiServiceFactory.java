/*
 * Builds the AuthApiService for Dagger. get() fetches a Retrofit.Builder and an OkHttpClient from
 * their providers and passes both to AuthModule.provideAuthApiService, so each call yields
 * whatever that module method creates from those two inputs. Nothing is cached in this class.
 */
package com.seldavik.quotationSneh.di.auth;

import com.seldavik.quotationSneh.api.auth.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final AuthModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthModule_ProvideAuthApiServiceFactory(AuthModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthApiService get() {
    // Both providers are read on every get(), the Retrofit.Builder first and then the client,
    // following argument order.
    return provideAuthApiService(module, retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static AuthModule_ProvideAuthApiServiceFactory create(AuthModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthModule_ProvideAuthApiServiceFactory(module, retrofitBuilderProvider, okHttpClientProvider);
  }

  public static AuthApiService provideAuthApiService(AuthModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient client) {
    // If the module returns a null service, it is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideAuthApiService(retrofitBuilder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
