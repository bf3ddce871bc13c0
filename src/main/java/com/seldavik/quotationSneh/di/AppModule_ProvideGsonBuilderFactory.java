/*
 * Supplies a Gson instance by calling provideGsonBuilder on the held AppModule. Despite the method
 * name, the bound type is Gson, not a builder. A null result fails with NullPointerException, and
 * each get() calls the module again.
 */
package com.seldavik.quotationSneh.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGsonBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGsonBuilder(module);
  }

  public static AppModule_ProvideGsonBuilderFactory create(AppModule module) {
    return new AppModule_ProvideGsonBuilderFactory(module);
  }

  public static Gson provideGsonBuilder(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
