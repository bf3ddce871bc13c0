/*
 * Injects InquiryListFragment with a view-model factory for the field declared on
 * BaseInquiryFragment and with shared preferences for a field of its own.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InquiryListFragment_MembersInjector implements MembersInjector<InquiryListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InquiryListFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<InquiryListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InquiryListFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(InquiryListFragment instance) {
    // Reuses BaseInquiryFragment_MembersInjector.injectProviderFactory, which accepts this
    // fragment because it extends BaseInquiryFragment; the preferences are then set through the
    // static setter below.
    BaseInquiryFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(InquiryListFragment instance,
      SharedPreferences sharedPreferences) {
    // No validation: whatever the provider returned, null included, becomes the field value.
    instance.sharedPreferences = sharedPreferences;
  }
}
