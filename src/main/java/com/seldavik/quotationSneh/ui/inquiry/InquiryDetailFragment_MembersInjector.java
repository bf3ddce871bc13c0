/*
 * Injects an InquiryDetailFragment, whose only injectable field is the view-model factory it
 * inherits from BaseInquiryFragment.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InquiryDetailFragment_MembersInjector implements MembersInjector<InquiryDetailFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public InquiryDetailFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<InquiryDetailFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new InquiryDetailFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(InquiryDetailFragment instance) {
    // No setter is declared here: the base injector's static setter does the assignment, with a
    // value taken from providerFactoryProvider on each call.
    BaseInquiryFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
