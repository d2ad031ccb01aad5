/*
 * Builds a SportXRTokenFetcher.Impl from a SportXRLoginRepository and an AuthDataSaver. get()
 * draws one of each from the stored providers and calls newInstance, which invokes the Impl
 * constructor, so each call returns a new Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import dagger.internal.Factory;

public final class SportXRTokenFetcher_Impl_Factory implements Factory<SportXRTokenFetcher.Impl> {
  private final Factory<SportXRLoginRepository> repositoryProvider;

  private final Factory<AuthDataSaver> authDataSaverProvider;

  public SportXRTokenFetcher_Impl_Factory(Factory<SportXRLoginRepository> repositoryProvider,
      Factory<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public SportXRTokenFetcher.Impl get() {
    // The repository is requested before the saver because Java evaluates arguments left to right;
    // reordering them changes the order of any provider side effects.
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static SportXRTokenFetcher_Impl_Factory create(Factory<SportXRLoginRepository> repositoryProvider,
      Factory<AuthDataSaver> authDataSaverProvider) {
    return new SportXRTokenFetcher_Impl_Factory(repositoryProvider, authDataSaverProvider);
  }

  public static SportXRTokenFetcher.Impl newInstance(SportXRLoginRepository repository, AuthDataSaver authDataSaver) {
    return new SportXRTokenFetcher.Impl(repository, authDataSaver);
  }
}
