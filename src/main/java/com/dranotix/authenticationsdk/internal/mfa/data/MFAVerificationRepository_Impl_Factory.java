package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import r80.a_2;

/**
 * Parameter order differs from the MFA token factory: repository before service, and a unique id
 * instead of a consumer key. Code copied between the two must follow each constructor.
 */
public final class MFAVerificationRepository_Impl_Factory implements a_2<MFAVerificationRepository.Impl> {
  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<MFAVerificationRepository.Service> serviceProvider;

  private final a_2<HeadersBuilder> headersBuilderProvider;

  private final a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  private final a_2<String> uniqueIdProvider;

  public MFAVerificationRepository_Impl_Factory(
      a_2<AuthRepository> authRepositoryProvider,
      a_2<MFAVerificationRepository.Service> serviceProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      a_2<String> uniqueIdProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
    this.uniqueIdProvider = uniqueIdProvider;
  }

  @Override
  public MFAVerificationRepository.Impl get() {
    // Each provider is read once per call, in constructor order. A throwing provider stops the
    // later reads.
    return newInstance(authRepositoryProvider.get(), serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get(), uniqueIdProvider.get());
  }

  public static MFAVerificationRepository_Impl_Factory create(
      a_2<AuthRepository> authRepositoryProvider,
      a_2<MFAVerificationRepository.Service> serviceProvider,
      a_2<HeadersBuilder> headersBuilderProvider,
      a_2<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      a_2<String> uniqueIdProvider) {
    return new MFAVerificationRepository_Impl_Factory(authRepositoryProvider, serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider, uniqueIdProvider);
  }

  /**
   * The unique id is the only string argument. Any other string provider wired here would compile
   * and go unnoticed.
   */
  public static MFAVerificationRepository.Impl newInstance(AuthRepository authRepository,
      MFAVerificationRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository, String uniqueId) {
    return new MFAVerificationRepository.Impl(authRepository, service, headersBuilder, userDetailsLocalRepository, uniqueId);
  }
}
