/*
 * Sets the providerFactory field of a BaseQuotationFragment. injectMembers asks the held provider
 * for a ViewModelProviderFactory and passes it to the static injectProviderFactory. The injectors
 * for the quotation fragments in this package call that static method directly to fill the field
 * they inherit from BaseQuotationFragment.
 */
package com.seldavik.quotationSneh.ui.quotation;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQuotationFragment_MembersInjector implements MembersInjector<BaseQuotationFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public BaseQuotationFragment_MembersInjector(Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<BaseQuotationFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new BaseQuotationFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(BaseQuotationFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(BaseQuotationFragment instance,
      ViewModelProviderFactory providerFactory) {
    // This is a direct field write from the same package, so the field cannot be private; a null
    // argument is stored as given.
    instance.providerFactory = providerFactory;
  }
}
