/*
 * Performs field injection for a FollowUpActivity. The fields fall into three groups: the two
 * fragment injectors set through dagger-android's DaggerAppCompatActivity setters, the session
 * manager and shared preferences set through BaseActivity's setters, and the view-model factory
 * set by this class. The five providers are held unresolved until injectMembers, which calls get()
 * on each in turn and passes the result to the relevant static setter.
 */
package com.seldavik.quotationSneh.ui.follow_up;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FollowUpActivity_MembersInjector implements MembersInjector<FollowUpActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public FollowUpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.providerFactoryProvider = providerFactoryProvider;
  }

  /**
   * Static equivalent of the constructor. Arguments are positional, so the two fragment-injector
   * providers in particular must not be swapped.
   */
  public static MembersInjector<FollowUpActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new FollowUpActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider);
  }

  @Override
  public void injectMembers(FollowUpActivity instance) {
    // The support (androidx) fragment injector is set before the framework one, then the
    // BaseActivity fields, and the local factory comes last.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  /**
   * Only the factory is written here; the other four fields go through setters owned by other
   * injectors. A null argument is stored unchanged.
   */
  public static void injectProviderFactory(FollowUpActivity instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
