/*
 * Builds MFATokenRepository.Impl from five dependencies: the nested Service, an AuthRepository, a
 * HeadersBuilder, a String consumer key and a UserDetailsLocalRepository. Each is held as a
 * provider and resolved only when get() runs, so building the factory builds no dependency. get()
 * reads every provider once and passes the values to newInstance, which constructs a new Impl on
 * each call; create() is a static wrapper over the constructor.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class MFATokenRepository_Impl_Factory implements Provider<MFATokenRepository.Impl> {
  private final Provider<MFATokenRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  /**
   * This is the only String dependency, and it is matched by position: it must stay the fourth
   * argument wherever providers or values are passed on.
   */
  private final Provider<String> consumerKeyProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public MFATokenRepository_Impl_Factory(Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public MFATokenRepository.Impl get() {
    // Java reads the providers left to right in the constructor's order, service first and
    // user-details repository last; if one provider throws, the later ones are not read and no
    // Impl is built.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), headersBuilderProvider.get(), consumerKeyProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static MFATokenRepository_Impl_Factory create(
      Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new MFATokenRepository_Impl_Factory(serviceProvider, authRepositoryProvider, headersBuilderProvider, consumerKeyProvider, userDetailsLocalRepositoryProvider);
  }

  public static MFATokenRepository.Impl newInstance(MFATokenRepository.Service service,
      AuthRepository authRepository, HeadersBuilder headersBuilder, String consumerKey,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new MFATokenRepository.Impl(service, authRepository, headersBuilder, consumerKey, userDetailsLocalRepository);
  }
}
