/*
 * Sets the view model factory on an AddCategoryFragment, pulling it from the provider each time
 * injectMembers runs.
 */
package com.seldavik.quotationSneh.ui.category;

import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCategoryFragment_MembersInjector implements MembersInjector<AddCategoryFragment> {
  private final Provider<ViewModelProviderFactory> providerFactoryProvider;

  public AddCategoryFragment_MembersInjector(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static MembersInjector<AddCategoryFragment> create(
      Provider<ViewModelProviderFactory> providerFactoryProvider) {
    return new AddCategoryFragment_MembersInjector(providerFactoryProvider);
  }

  @Override
  public void injectMembers(AddCategoryFragment instance) {
    injectProviderFactory(instance, providerFactoryProvider.get());
  }

  /**
   * Unlike the auth fragments, the field is declared on AddCategoryFragment itself, so this class
   * has its own helper. It assigns directly, so the field must stay non-private and in this
   * package, and a null argument is stored unchanged.
   */
  public static void injectProviderFactory(AddCategoryFragment instance,
      ViewModelProviderFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }
}
