package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import r80.a_2;

/**
 * The local repository is declared as the UserDetailsLocalRepository type, so any bound
 * implementation is accepted. LocalUserDetailsWrapperImpl_Factory instead requires the Impl class.
 */
public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements a_2<UserDetailsRepository.UserDetailsRepoImpl> {
  private final a_2<UserDetailsRepository.Service> serviceProvider;

  private final a_2<HeadersBuilder> headersBuilderProvider;

  private final a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      a_2<UserDetailsRepository.Service> serviceProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      a_2<UserDetailsRepository.Service> serviceProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(
      UserDetailsRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }

  /**
   * All three providers are read on every call in argument order: service, headers builder, local
   * repository. A null provider only fails here, with a NullPointerException, not at construction.
   */
  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }
}
