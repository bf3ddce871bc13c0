/*
 * Fills the providerFactory field of a TermsListFragment. injectMembers takes one
 * ViewModelProviderFactory from the provider passed to the constructor or create, then hands it to
 * the static injectProviderFactory, which does the assignment.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsListFragment_MembersInjector implements MembersInjector<TermsListFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public TermsListFragment_MembersInjector(Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<TermsListFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new TermsListFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(TermsListFragment instance) {
    // The provider is read at injection time rather than when this injector is built, so building
    // the injector does not need a factory yet.
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(TermsListFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
