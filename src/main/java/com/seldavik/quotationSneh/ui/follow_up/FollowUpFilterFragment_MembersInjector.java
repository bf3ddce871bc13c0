/*
 * Injects a FollowUpFilterFragment with a view-model factory and shared preferences. injectMembers
 * resolves both providers when it runs. It hands the factory to
 * BaseQuotationFragment_MembersInjector's setter, which accepts this fragment. Preferences go
 * through the local static setter, which assigns the field directly.
 */
package com.seldavik.quotationSneh.ui.follow_up;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.ui.quotation.BaseQuotationFragment_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpFilterFragment_MembersInjector implements MembersInjector<FollowUpFilterFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers only; no dependency is fetched until injectMembers runs.
   */
  public FollowUpFilterFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FollowUpFilterFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FollowUpFilterFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FollowUpFilterFragment instance) {
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so a caller holding a ready SharedPreferences can set it without a Provider; a null
   * argument is stored unchanged.
   */
  public static void injectSharedPreferences(FollowUpFilterFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
