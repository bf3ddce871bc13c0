/*
 * Supplies SharedPreferences to Dagger. Each get() asks the Application provider for the
 * application and passes it to AppModule.providesSharedPref. Nothing is cached here, so every
 * get() call runs the module method again.
 */
package com.seldavik.quotationSneh.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesSharedPrefFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesSharedPrefFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPref(module, applicationProvider.get());
  }

  public static AppModule_ProvidesSharedPrefFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesSharedPrefFactory(module, applicationProvider);
  }

  public static SharedPreferences providesSharedPref(AppModule instance,
      Application application) {
    // Throws a NullPointerException rather than returning null, because the provides method is not
    // declared @Nullable.
    return Preconditions.checkNotNull(instance.providesSharedPref(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
