/*
 * Builds a BusinessRepository from a MainApiService and a BusinessDao, each taken from its
 * provider at the moment get() is called. create() and the constructor only store the two
 * providers, so neither dependency is resolved until a repository is actually requested. The
 * static provideBusinessRepository applies the same null check for callers that already hold both
 * dependencies.
 */
package com.seldavik.quotationSneh.di.main;

import com.seldavik.quotationSneh.api.main.MainApiService;
import com.seldavik.quotationSneh.persistance.BusinessDao;
import com.seldavik.quotationSneh.repository.business.BusinessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideBusinessRepositoryFactory implements Factory<BusinessRepository> {
  private final Provider<MainApiService> mainApiServiceProvider;

  private final Provider<BusinessDao> businessDaoProvider;

  public MainModule_ProvideBusinessRepositoryFactory(
      Provider<MainApiService> mainApiServiceProvider, Provider<BusinessDao> businessDaoProvider) {
    this.mainApiServiceProvider = mainApiServiceProvider;
    this.businessDaoProvider = businessDaoProvider;
  }

  @Override
  public BusinessRepository get() {
    // Arguments are positional, so the provider order here must match the parameter order of
    // MainModule.provideBusinessRepository.
    return provideBusinessRepository(mainApiServiceProvider.get(), businessDaoProvider.get());
  }

  public static MainModule_ProvideBusinessRepositoryFactory create(
      Provider<MainApiService> mainApiServiceProvider,
      Provider<BusinessDao> businessDaoProvider) {
    return new MainModule_ProvideBusinessRepositoryFactory(mainApiServiceProvider, businessDaoProvider);
  }

  public static BusinessRepository provideBusinessRepository(MainApiService mainApiService,
      BusinessDao businessDao) {
    // A null from MainModule makes checkNotNull throw a NullPointerException carrying this
    // message, instead of injecting null.
    return Preconditions.checkNotNull(MainModule.provideBusinessRepository(mainApiService, businessDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
