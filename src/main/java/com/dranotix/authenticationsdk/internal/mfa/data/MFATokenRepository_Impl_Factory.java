package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import r80.a_2;

/**
 * All five inputs have distinct types except the consumer key, the only string. The compiler
 * therefore catches most reordering, but it cannot tell this key from another string provider
 * wired in its place.
 */
public final class MFATokenRepository_Impl_Factory implements a_2<MFATokenRepository.Impl> {
  private final a_2<MFATokenRepository.Service> serviceProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<HeadersBuilder> headersBuilderProvider;

  private final a_2<String> consumerKeyProvider;

  private final a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public MFATokenRepository_Impl_Factory(a_2<MFATokenRepository.Service> serviceProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<String> consumerKeyProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public MFATokenRepository.Impl get() {
    // Providers are read left to right on every call. If one throws, the later ones are never
    // asked and no repository is built.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), headersBuilderProvider.get(), consumerKeyProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static MFATokenRepository_Impl_Factory create(
      a_2<MFATokenRepository.Service> serviceProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<String> consumerKeyProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new MFATokenRepository_Impl_Factory(serviceProvider, authRepositoryProvider, headersBuilderProvider, consumerKeyProvider, userDetailsLocalRepositoryProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order, service first and user
   * details last, with no checks or defaults.
   */
  public static MFATokenRepository.Impl newInstance(MFATokenRepository.Service service,
      AuthRepository authRepository, HeadersBuilder headersBuilder, String consumerKey,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new MFATokenRepository.Impl(service, authRepository, headersBuilder, consumerKey, userDetailsLocalRepository);
  }
}
