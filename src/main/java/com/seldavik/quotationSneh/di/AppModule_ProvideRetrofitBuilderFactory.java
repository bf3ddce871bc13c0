/*
 * Supplies a Retrofit.Builder configured with a Gson instance. get() resolves Gson through
 * gsonBuilderProvider and passes it to AppModule.provideRetrofitBuilder. A null builder from the
 * module becomes a NullPointerException.
 */
package com.seldavik.quotationSneh.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule module;

  private final Provider<Gson> gsonBuilderProvider;

  public AppModule_ProvideRetrofitBuilderFactory(AppModule module,
      Provider<Gson> gsonBuilderProvider) {
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Nothing here caches the result, so each get() resolves Gson and runs the module method
    // again, returning whatever builder it hands back.
    return provideRetrofitBuilder(module, gsonBuilderProvider.get());
  }

  public static AppModule_ProvideRetrofitBuilderFactory create(AppModule module,
      Provider<Gson> gsonBuilderProvider) {
    return new AppModule_ProvideRetrofitBuilderFactory(module, gsonBuilderProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AppModule instance, Gson gsonBuilder) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(gsonBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
