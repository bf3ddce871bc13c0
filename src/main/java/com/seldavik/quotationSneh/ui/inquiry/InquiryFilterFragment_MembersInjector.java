/*
 * Fills an InquiryFilterFragment with a ViewModelProviderFactory, stored in the field it inherits
 * from BaseInquiryFragment, and with SharedPreferences kept in a field of its own.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InquiryFilterFragment_MembersInjector implements MembersInjector<InquiryFilterFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InquiryFilterFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<InquiryFilterFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InquiryFilterFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(InquiryFilterFragment instance) {
    // The inherited field is set first by the base injector's shared setter, then the subclass
    // field. Both values are fetched during this call, so an exception from the first get() leaves
    // both fields untouched.
    BaseInquiryFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(InquiryFilterFragment instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment, so the field must be non-private and visible from this package.
    instance.sharedPreferences = sharedPreferences;
  }
}
