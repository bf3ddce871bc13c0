/*
 * Fills the injectable fields of an AuthActivity from six providers. Two are the fragment
 * injectors used by the dagger.android support base class, two (the session manager and shared
 * preferences) are set through BaseActivity_MembersInjector helpers, and two are the activity's
 * own view model factory and preferences editor. The providers are only stored at construction,
 * and each is read when injectMembers runs, so nothing is fetched until an activity is actually
 * injected.
 */
package com.seldavik.quotationSneh.ui.auth;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * Held unresolved: get() is called only inside injectMembers, so building this injector never
   * looks up the fragment injector behind it.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  public AuthActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
  }

  /**
   * Static entry point that only forwards to the constructor and caches nothing, so each call
   * yields a separate injector over the same providers.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider) {
    return new AuthActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider, sharedPrefEditorProvider);
  }

  /**
   * Order runs from the base types inward: the dagger.android fragment injectors first, then the
   * BaseActivity_MembersInjector fields, then the two fields of AuthActivity itself. Each provider
   * is read once per call and the results go unchecked, so a null from a provider is stored as is,
   * and a throwing provider leaves every later field unset.
   */
  @Override
  public void injectMembers(AuthActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPrefEditor(instance, sharedPrefEditorProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so AuthActivity.providerFactory must
   * stay non-private and reachable from this package; the same holds for sharedPrefEditor below.
   */
  public static void injectProviderFactory(AuthActivity instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectSharedPrefEditor(AuthActivity instance,
      SharedPreferences.Editor sharedPrefEditor) {
    instance.sharedPrefEditor = sharedPrefEditor;
  }
}
