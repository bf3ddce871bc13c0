/*
 * Injects a TermsManagementActivity by holding four providers and, in injectMembers, passing each
 * fetched value to the static injector that owns that member. The DaggerAppCompatActivity injector
 * receives both DispatchingAndroidInjector values: one for support-library fragments and one for
 * framework fragments. The BaseActivity injector receives the SessionManager and
 * SharedPreferences. The create method and the constructor take the providers in the same order,
 * and swapping the two fragment-injector arguments would go unnoticed only if their generic types
 * matched, which they do not.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TermsManagementActivity_MembersInjector implements MembersInjector<TermsManagementActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Written as android.app.Fragment because the imported name Fragment already refers to the
   * androidx type.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TermsManagementActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<TermsManagementActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TermsManagementActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TermsManagementActivity instance) {
    // The fragment injectors are set first, then the BaseActivity members. Each provider is asked
    // once per call, so every injection takes a fresh value unless that provider is scoped.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }
}
