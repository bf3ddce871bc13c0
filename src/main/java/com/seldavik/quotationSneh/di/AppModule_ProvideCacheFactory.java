/*
 * Supplies the okhttp3 Cache. get() resolves the Application from applicationProvider and passes
 * it to AppModule.provideCache. A null return throws NullPointerException with the fixed message.
 * Nothing is cached, so each get() calls the module method anew.
 */
package com.seldavik.quotationSneh.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class AppModule_ProvideCacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideCacheFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideCache(module, applicationProvider.get());
  }

  public static AppModule_ProvideCacheFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideCacheFactory(module, applicationProvider);
  }

  /**
   * Callers that already hold the Application can use this helper to skip the provider. The null
   * check is the same one applied through get().
   */
  public static Cache provideCache(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
