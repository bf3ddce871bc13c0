/*
 * Fills six dependencies of a ProfileActivity. It follows the other activity injectors and adds a
 * Glide RequestManager. injectMembers sets the two dagger.android fragment injectors, then
 * BaseActivity's session manager and shared preferences, then the activity's own providerFactory
 * and requestManager. Fields from higher in the class chain are filled first. The two fields that
 * ProfileActivity declares get static setters here, so they can also be set directly with resolved
 * values.
 */
package com.seldavik.quotationSneh.ui.setting;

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

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  /**
   * Extra provider that only the profile activity's injector has among these files, for the Glide
   * image-loading request manager.
   */
  private final Provider<RequestManager> requestManagerProvider;

  public ProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestManager> requestManagerProvider) {
    // The six providers are stored in the same order as the constructor parameters, which create
    // also follows.
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new ProfileActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Framework fields first: the support and then the framework fragment injectors go to
    // DaggerAppCompatActivity's setters.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // BaseActivity's session manager and shared preferences are set next, through that class's
    // setters.
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The two ProfileActivity fields are written last: the view-model factory, then the request
    // manager.
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectProviderFactory(ProfileActivity instance,
      ViewModelProviderFactory providerFactory) {
    // Package-level field write; a null factory is stored without any check.
    instance.providerFactory = providerFactory;
  }

  public static void injectRequestManager(ProfileActivity instance, RequestManager requestManager) {
    // Stores the Glide RequestManager on the activity the same way; it replaces any value already
    // held.
    instance.requestManager = requestManager;
  }
}
