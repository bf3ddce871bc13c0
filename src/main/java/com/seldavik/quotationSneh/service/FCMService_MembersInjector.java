/*
 * Fills the two SharedPreferences fields of an FCMService: the preferences object used for reading
 * and its Editor used for writing. injectMembers() takes each value from its provider and hands it
 * to a static helper, which assigns the field directly, so neither field can be private to
 * FCMService. The service must be injected before it reads either field.
 */
package com.seldavik.quotationSneh.service;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<Editor> sharedPrefEditorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FCMService_MembersInjector(Provider<Editor> sharedPrefEditorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FCMService> create(
      Provider<Editor> sharedPrefEditorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FCMService_MembersInjector(sharedPrefEditorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    injectSharedPrefEditor(instance, sharedPrefEditorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPrefEditor(FCMService instance, Editor sharedPrefEditor) {
    instance.sharedPrefEditor = sharedPrefEditor;
  }

  public static void injectSharedPreferences(FCMService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
