/*
 * Fills the injectable fields of a HomeActivity from seven providers, which are captured once at
 * construction and read again on every injectMembers call. Injection follows the class chain from
 * the top down. First come the two fragment injectors that DaggerAppCompatActivity declares, then
 * the session manager and shared preferences set through BaseActivity_MembersInjector. Last are
 * the three fields HomeActivity declares itself, set by this class's own static setters.
 */
package com.seldavik.quotationSneh.ui.home;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Typed for the platform android.app.Fragment, so it is a separate injector from the androidx
   * one held in supportFragmentInjectorProvider.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences.Editor> sharedPrefEditorProvider;

  private final Provider<RequestManager> requestManagerProvider;

  /**
   * Only stores the providers; none is queried until injectMembers, so a dependency that cannot be
   * supplied fails at injection time, not here.
   */
  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPrefEditorProvider = sharedPrefEditorProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences.Editor> sharedPrefEditorProvider,
      Provider<RequestManager> requestManagerProvider) {
    // Does the same as the constructor but returns the result as the MembersInjector interface
    // type.
    return new HomeActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider, sharedPrefEditorProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each provider's get() runs during this call. If one throws, the exception leaves the method
    // and every field after that point stays unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The session manager and preferences are BaseActivity fields, so the setters in
    // BaseActivity_MembersInjector are reused here.
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The last three fields belong to HomeActivity itself; these direct assignments need them to
    // be non-private and visible from this package.
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPrefEditor(instance, sharedPrefEditorProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  /**
   * Public and static, so a caller can set the field without building an injector; the argument is
   * stored as given, with no null check.
   */
  public static void injectProviderFactory(HomeActivity instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  /**
   * A second call replaces the editor set by the first.
   */
  public static void injectSharedPrefEditor(HomeActivity instance,
      SharedPreferences.Editor sharedPrefEditor) {
    instance.sharedPrefEditor = sharedPrefEditor;
  }

  public static void injectRequestManager(HomeActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
