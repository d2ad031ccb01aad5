/*
 * Builds a UserDetailsRepository.UserDetailsRepoImpl from three parts: a
 * UserDetailsRepository.Service, a HeadersBuilder and a UserDetailsLocalRepository. get resolves
 * all three from their providers and forwards them to newInstance in constructor order. The
 * Service is the type that the Retrofit-based provider in the di package returns. The local
 * repository is the type that LocalUserDetailsModule's provider returns, not the concrete Impl.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements Provider<UserDetailsRepository.UserDetailsRepoImpl> {
  private final Provider<UserDetailsRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  /**
   * The argument order must match the constructor: service, headers builder, local repository.
   * Because the three types differ, swapping two of them would not compile.
   */
  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(
      UserDetailsRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }
}
