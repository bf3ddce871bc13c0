/*
 * Supplies InquiryUpdateStatusFragment with the view-model factory it inherits from
 * BaseInquiryFragment, and nothing else.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InquiryUpdateStatusFragment_MembersInjector implements MembersInjector<InquiryUpdateStatusFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public InquiryUpdateStatusFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<InquiryUpdateStatusFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new InquiryUpdateStatusFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(InquiryUpdateStatusFragment instance) {
    // Delegates to the base fragment injector's static setter, which accepts this fragment because
    // InquiryUpdateStatusFragment is a BaseInquiryFragment; the factory is fetched from the
    // provider at the moment of injection.
    BaseInquiryFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
