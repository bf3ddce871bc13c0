/*
 * Fills five dependencies of a QuotationActivity from five providers kept since construction.
 * injectMembers first hands the two dagger.android fragment injectors to
 * DaggerAppCompatActivity_MembersInjector. It then passes the session manager and shared
 * preferences to BaseActivity_MembersInjector, and last sets the activity's own providerFactory.
 * So fields declared higher in the class chain are set before the ones QuotationActivity declares
 * itself. Each injectMembers call asks every provider once, so one injector can serve any number
 * of activity instances.
 */
package com.seldavik.quotationSneh.ui.quotation;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class QuotationActivity_MembersInjector implements MembersInjector<QuotationActivity> {
  /**
   * Provider for the injector used with androidx support fragments, as opposed to the framework
   * android.app.Fragment one below.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public QuotationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    // Only providers are stored here; no value is fetched until injectMembers runs.
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<QuotationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new QuotationActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider);
  }

  @Override
  public void injectMembers(QuotationActivity instance) {
    // The DaggerAppCompatActivity fields come first, then BaseActivity's, then this class's own
    // field, from the top of the class chain down.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Set last because providerFactory is the only field declared on QuotationActivity itself.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(QuotationActivity instance,
      ViewModelProviderFactory providerFactory) {
    // Static so it can be called with an already resolved factory, without a provider; it
    // overwrites any earlier value.
    instance.providerFactory = providerFactory;
  }
}
