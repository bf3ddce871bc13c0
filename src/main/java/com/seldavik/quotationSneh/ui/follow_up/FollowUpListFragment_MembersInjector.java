/*
 * Supplies a FollowUpListFragment with its view-model factory and shared preferences. Each
 * injectMembers call takes fresh values from both stored providers. The factory is assigned
 * through BaseQuotationFragment_MembersInjector's setter, which takes this fragment. Shared
 * preferences are assigned by this class's own static setter.
 */
package com.seldavik.quotationSneh.ui.follow_up;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.ui.quotation.BaseQuotationFragment_MembersInjector;
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpListFragment_MembersInjector implements MembersInjector<FollowUpListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FollowUpListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory with the same effect as the constructor; provider order is factory first,
   * preferences second.
   */
  public static MembersInjector<FollowUpListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FollowUpListFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FollowUpListFragment instance) {
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Plain field assignment; the fragment must expose this field at package level for it to
   * compile.
   */
  public static void injectSharedPreferences(FollowUpListFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
