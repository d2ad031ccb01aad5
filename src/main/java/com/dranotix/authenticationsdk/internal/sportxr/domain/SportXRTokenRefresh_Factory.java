/*
 * Creates SportXRTokenRefresh objects from a SportXRRefreshRepository and an AuthDataSaver. get()
 * resolves the repository and then the saver from the two providers and passes them to
 * newInstance, which calls the constructor, so no instance is shared between calls.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import dagger.internal.Factory;

public final class SportXRTokenRefresh_Factory implements Factory<SportXRTokenRefresh> {
  private final Factory<SportXRRefreshRepository> repositoryProvider;

  private final Factory<AuthDataSaver> authDataSaverProvider;

  public SportXRTokenRefresh_Factory(Factory<SportXRRefreshRepository> repositoryProvider,
      Factory<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenRefresh get() {
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenRefresh_Factory create(Factory<SportXRRefreshRepository> repositoryProvider,
      Factory<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenRefresh_Factory(repositoryProvider, authDataSaverProvider);
  }

  /**
   * Parameter order mirrors the constructor, repository then saver; create() and get() are not
   * needed when both values are already available.
   */
  public static SportXRTokenRefresh newInstance(SportXRRefreshRepository repository,
      AuthDataSaver authDataSaver) {
    return new SportXRTokenRefresh(repository, authDataSaver);
  }
}
