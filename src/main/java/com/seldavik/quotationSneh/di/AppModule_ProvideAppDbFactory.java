/*
 * Supplies the AppDatabase. get() first resolves the Application from its provider, then passes it
 * to AppModule.provideAppDb through the static helper, which turns a null result into a
 * NullPointerException. Nothing is stored here, so every get() calls the module method again.
 */
package com.seldavik.quotationSneh.di;

import android.app.Application;

import com.seldavik.quotationSneh.persistance.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDbFactory implements Factory<AppDatabase> {
  private final AppModule module;

  /**
   * This provider is resolved on each get() call, not at construction, so the Application is only
   * requested when a database is actually asked for.
   */
  private final Provider<Application> appProvider;

  public AppModule_ProvideAppDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDb(module, appProvider.get());
  }

  public static AppModule_ProvideAppDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideAppDbFactory(module, appProvider);
  }

  public static AppDatabase provideAppDb(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAppDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
