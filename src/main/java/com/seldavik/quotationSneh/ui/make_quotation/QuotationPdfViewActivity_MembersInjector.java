/*
 * Supplies a QuotationPdfViewActivity with two fragment injectors, a SessionManager,
 * SharedPreferences and a ViewModelProviderFactory. Construction only stores the five Providers,
 * and each is resolved later, inside injectMembers, through its get(). The results go first to the
 * DaggerAppCompatActivity_MembersInjector setters, then to the BaseActivity_MembersInjector
 * setters, and finally to this activity's own providerFactory field, so the shared base-class
 * fields are filled the same way as for the other activities.
 */
package com.seldavik.quotationSneh.ui.make_quotation;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.seldavik.quotationSneh.session.SessionManager;
import com.seldavik.quotationSneh.ui.BaseActivity_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class QuotationPdfViewActivity_MembersInjector implements MembersInjector<QuotationPdfViewActivity> {
  /**
   * Holds the injector for androidx fragments; the next field holds the one for platform
   * android.app fragments, and each feeds its own setter, so they must not be swapped.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public QuotationPdfViewActivity_MembersInjector(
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
   * Gives the same result as the constructor but exposes it only as MembersInjector; all five
   * arguments are positional and must stay in the constructor's order.
   */
  public static MembersInjector<QuotationPdfViewActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new QuotationPdfViewActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sessionManagerProvider, sharedPreferencesProvider, providerFactoryProvider);
  }

  @Override
  public void injectMembers(QuotationPdfViewActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  /**
   * Writes the field directly, which requires providerFactory in QuotationPdfViewActivity to be
   * visible from this package. Because it is static, it works without an injector instance.
   * Passing a null instance throws NullPointerException.
   */
  public static void injectProviderFactory(QuotationPdfViewActivity instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
