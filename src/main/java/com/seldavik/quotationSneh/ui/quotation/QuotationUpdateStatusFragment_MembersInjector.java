/*
 * Fills the one injectable field of a QuotationUpdateStatusFragment, the providerFactory it
 * inherits from BaseQuotationFragment. The value comes from the held provider on each
 * injectMembers call. It is written through BaseQuotationFragment_MembersInjector's setter, the
 * same path the detail fragment's injector uses.
 */
package com.seldavik.quotationSneh.ui.quotation;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationUpdateStatusFragment_MembersInjector implements MembersInjector<QuotationUpdateStatusFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public QuotationUpdateStatusFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<QuotationUpdateStatusFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new QuotationUpdateStatusFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(QuotationUpdateStatusFragment instance) {
    // No field of QuotationUpdateStatusFragment's own is set; the only assignment is the inherited
    // providerFactory.
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
