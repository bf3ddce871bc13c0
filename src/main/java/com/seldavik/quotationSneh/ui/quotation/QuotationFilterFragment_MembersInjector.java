/*
 * Fills the two fields of a QuotationFilterFragment. The inherited providerFactory is set through
 * BaseQuotationFragment_MembersInjector. The fragment's own sharedPreferences field is set through
 * this class's static setter. Both values are pulled from providers held since construction, once
 * per injectMembers call.
 */
package com.seldavik.quotationSneh.ui.quotation;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationFilterFragment_MembersInjector implements MembersInjector<QuotationFilterFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  /**
   * Only this fragment-specific dependency gets a setter here; the view-model factory is handled
   * by the base fragment's injector.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public QuotationFilterFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<QuotationFilterFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new QuotationFilterFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(QuotationFilterFragment instance) {
    // The inherited field is filled first, then the field QuotationFilterFragment declares itself.
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(QuotationFilterFragment instance,
      SharedPreferences sharedPreferences) {
    // Direct package-level field write; it replaces any value the fragment already holds.
    instance.sharedPreferences = sharedPreferences;
  }
}
