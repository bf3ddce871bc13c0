/*
 * Fills the one injectable field of a QuotationDetailFragment, the providerFactory it inherits
 * from BaseQuotationFragment. Setting that field is delegated to
 * BaseQuotationFragment_MembersInjector's static setter, so this class declares no setter of its
 * own.
 */
package com.seldavik.quotationSneh.ui.quotation;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationDetailFragment_MembersInjector implements MembersInjector<QuotationDetailFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public QuotationDetailFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<QuotationDetailFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new QuotationDetailFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(QuotationDetailFragment instance) {
    // The provider is asked on each injectMembers call, and its result goes through the base
    // fragment's setter because the field lives there.
    BaseQuotationFragment_MembersInjector.injectProviderFactory(instance, providerFactoryProvider.get());
  }
}
