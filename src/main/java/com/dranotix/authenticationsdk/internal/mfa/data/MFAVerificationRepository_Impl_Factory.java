/*
 * Builds MFAVerificationRepository.Impl from an AuthRepository, the nested Service, a
 * HeadersBuilder, a UserDetailsLocalRepository and a String unique id. The constructor or create()
 * stores the providers, and they are resolved only when get() runs; get() reads each once and
 * calls newInstance, which constructs a new Impl on every call. Unlike the token repository
 * factory, the auth repository comes first and the service second, and the single String is a
 * unique id rather than a consumer key.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class MFAVerificationRepository_Impl_Factory implements Provider<MFAVerificationRepository.Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MFAVerificationRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  /**
   * Because this is a String, it could be swapped with any other String provider without a compile
   * error, so its binding decides which id the repository receives.
   */
  private final Provider<String> uniqueIdProvider;

  public MFAVerificationRepository_Impl_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
    this.uniqueIdProvider = uniqueIdProvider;
  }

  @Override
  public MFAVerificationRepository.Impl get() {
    // Argument order follows the Impl constructor exactly; Java evaluates them left to right, so
    // the auth repository provider is read before the service provider.
    return newInstance(authRepositoryProvider.get(), serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get(), uniqueIdProvider.get());
  }

  public static MFAVerificationRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    return new MFAVerificationRepository_Impl_Factory(authRepositoryProvider, serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider, uniqueIdProvider);
  }

  public static MFAVerificationRepository.Impl newInstance(AuthRepository authRepository,
      MFAVerificationRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository, String uniqueId) {
    return new MFAVerificationRepository.Impl(authRepository, service, headersBuilder, userDetailsLocalRepository, uniqueId);
  }
}
