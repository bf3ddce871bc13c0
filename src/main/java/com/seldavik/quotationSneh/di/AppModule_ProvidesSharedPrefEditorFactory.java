/*
 * Supplies a SharedPreferences.Editor to Dagger. Each get() asks the injected provider for a
 * SharedPreferences, hands it to AppModule.providesSharedPrefEditor, and null-checks the result
 * before returning it. The static create and providesSharedPrefEditor methods let a caller build
 * the factory, or run the module method directly with an already-resolved SharedPreferences,
 * without going through get().
 */
package com.seldavik.quotationSneh.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesSharedPrefEditorFactory implements Factory<SharedPreferences.Editor> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesSharedPrefEditorFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    return providesSharedPrefEditor(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidesSharedPrefEditorFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidesSharedPrefEditorFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferences.Editor providesSharedPrefEditor(AppModule instance,
      SharedPreferences sharedPreferences) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of returning it, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providesSharedPrefEditor(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
