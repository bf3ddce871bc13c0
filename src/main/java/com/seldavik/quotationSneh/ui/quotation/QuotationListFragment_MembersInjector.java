/*
 * Fills the two fields of a QuotationListFragment in the same way as the filter fragment's
 * injector. The providerFactory inherited from BaseQuotationFragment is set through that class's
 * static setter. The fragment's own sharedPreferences field is set through this class's setter.
 * Each injectMembers call asks both providers once.
 */
package com.seldavik.quotationSneh.ui.quotation;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationListFragment_MembersInjector implements MembersInjector<QuotationListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  /**
   * Kept as a provider so the preferences are looked up at injection time rather than when this
   * injector is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public QuotationListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<QuotationListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new QuotationListFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(QuotationListFragment instance) {
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    // Runs after the base-class field is set, so the inherited field is always filled before this
    // fragment's own one.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(QuotationListFragment instance,
      SharedPreferences sharedPreferences) {
    // Static so a caller that already has a SharedPreferences can set the field without going
    // through a provider.
    instance.sharedPreferences = sharedPreferences;
  }
}
