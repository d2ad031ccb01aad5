/*
 * Creates a SportXRLogoutInteractor.Impl over a SportXRLogoutRepository; get() pulls the
 * repository from its provider and delegates to newInstance, which calls the constructor directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import dagger.internal.Factory;

public final class SportXRLogoutInteractor_Impl_Factory implements Factory<SportXRLogoutInteractor.Impl> {
  private final Factory<SportXRLogoutRepository> repositoryProvider;

  public SportXRLogoutInteractor_Impl_Factory(Factory<SportXRLogoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SportXRLogoutInteractor.Impl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SportXRLogoutInteractor_Impl_Factory create(
      Factory<SportXRLogoutRepository> repositoryProvider) {
    return new SportXRLogoutInteractor_Impl_Factory(repositoryProvider);
  }

  /**
   * Usable without a factory object, for example when a repository is already at hand; it adds no
   * null check on the argument.
   */
  public static SportXRLogoutInteractor.Impl newInstance(SportXRLogoutRepository repository) {
    return new SportXRLogoutInteractor.Impl(repository);
  }
}
