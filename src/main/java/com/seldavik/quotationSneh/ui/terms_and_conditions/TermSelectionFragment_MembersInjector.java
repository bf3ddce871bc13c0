/*
 * Gives a TermSelectionFragment its ViewModelProviderFactory. The constructor or create captures a
 * provider, and injectMembers fetches a factory from it. The static injectProviderFactory does the
 * actual field write, and callers already holding a factory can use it directly.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermSelectionFragment_MembersInjector implements MembersInjector<TermSelectionFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public TermSelectionFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<TermSelectionFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new TermSelectionFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(TermSelectionFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  public static void injectProviderFactory(TermSelectionFragment instance,
      ViewModelProviderFactory providerFactory) {
    // Assigns straight to the field, which must therefore be visible from this package; the value
    // is written without a null check.
    instance.providerFactory = providerFactory;
  }
}
