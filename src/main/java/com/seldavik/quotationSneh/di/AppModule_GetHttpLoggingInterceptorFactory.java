/*
 * Supplies an HttpLoggingInterceptor by calling getHttpLoggingInterceptor on the held AppModule
 * each time get() runs. Nothing is cached here. If the module returns null, the call throws
 * NullPointerException with the fixed message.
 */
package com.seldavik.quotationSneh.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_GetHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_GetHttpLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return getHttpLoggingInterceptor(module);
  }

  public static AppModule_GetHttpLoggingInterceptorFactory create(AppModule module) {
    return new AppModule_GetHttpLoggingInterceptorFactory(module);
  }

  /**
   * This is static, so code that already holds the module can obtain the interceptor with the same
   * null check and without building a factory.
   */
  public static HttpLoggingInterceptor getHttpLoggingInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.getHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
