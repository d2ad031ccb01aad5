/*
 * Builds a LocalUserDetailsWrapperImpl around a UserDetailsLocalRepository.Impl taken from its
 * provider. The dependency is the concrete Impl type, which matches what
 * UserDetailsLocalRepository_Impl_Factory returns rather than the module-provided
 * UserDetailsLocalRepository.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class LocalUserDetailsWrapperImpl_Factory implements Provider<LocalUserDetailsWrapperImpl> {
  private final Provider<UserDetailsLocalRepository.Impl> repositoryProvider;

  public LocalUserDetailsWrapperImpl_Factory(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LocalUserDetailsWrapperImpl_Factory create(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    return new LocalUserDetailsWrapperImpl_Factory(repositoryProvider);
  }

  public static LocalUserDetailsWrapperImpl newInstance(UserDetailsLocalRepository.Impl repository) {
    return new LocalUserDetailsWrapperImpl(repository);
  }

  @Override
  public LocalUserDetailsWrapperImpl get() {
    return newInstance(repositoryProvider.get());
  }
}
