/*
 * Sets the two injectable fields of an AssignInquiryFragment. The view-model factory goes through
 * the setter of BaseInquiryFragment_MembersInjector, and the shared preferences through this
 * class's own setter.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import android.content.SharedPreferences;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignInquiryFragment_MembersInjector implements MembersInjector<AssignInquiryFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AssignInquiryFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AssignInquiryFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AssignInquiryFragment_MembersInjector(providerFactoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AssignInquiryFragment instance) {
    // An AssignInquiryFragment can be passed to a method typed for BaseInquiryFragment only
    // because it is a subtype, so the base injector's setter fills the inherited field before the
    // subclass field is set.
    BaseInquiryFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(AssignInquiryFragment instance,
      SharedPreferences sharedPreferences) {
    // Stores the preferences as given, null included.
    instance.sharedPreferences = sharedPreferences;
  }
}
