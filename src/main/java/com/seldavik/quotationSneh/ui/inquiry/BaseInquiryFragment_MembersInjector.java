/*
 * Holds one provider and, on injectMembers, writes the ViewModelProviderFactory it yields into the
 * fragment's providerFactory field.
 */
package com.seldavik.quotationSneh.ui.inquiry;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInquiryFragment_MembersInjector implements MembersInjector<BaseInquiryFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public BaseInquiryFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<BaseInquiryFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new BaseInquiryFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(BaseInquiryFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  /**
   * Public and static, so the injectors of the inquiry fragment subclasses call it directly to set
   * this inherited field. It assigns the argument as given, so a later call replaces an earlier
   * value.
   */
  public static void injectProviderFactory(BaseInquiryFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
