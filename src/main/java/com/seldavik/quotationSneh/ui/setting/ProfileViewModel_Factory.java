/*
 * Builds ProfileViewModel instances from a session manager and a ProfileRepository. get fetches
 * one value from each provider and passes both to the static newInstance, which calls the
 * constructor. create only wraps the providers; nothing is resolved until get runs.
 */
package com.seldavik.quotationSneh.ui.setting;

import com.seldavik.quotationSneh.repository.profile.ProfileRepository;
import com.seldavik.quotationSneh.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed to ProfileRepository rather than a concrete class, unlike the quotation view model's
   * repository provider.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each get builds a new ProfileViewModel; whether its dependencies are new or shared depends
    // on their providers.
    return newInstance(sessionManagerProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileViewModel_Factory(sessionManagerProvider, profileRepositoryProvider);
  }

  public static ProfileViewModel newInstance(SessionManager sessionManager,
      ProfileRepository profileRepository) {
    // The session manager is passed first and the repository second, matching the constructor's
    // parameter order.
    return new ProfileViewModel(sessionManager, profileRepository);
  }
}
