/*
 * Builds SportXRLogoutRepository.Impl from a logout service, an AuthRepository and a consumer key
 * string, each obtained from its own Provider. get() asks all three Providers on every call and
 * returns a new Impl, whereas newInstance takes the three values directly and bypasses the
 * Providers.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class SportXRLogoutRepository_Impl_Factory implements Provider<SportXRLogoutRepository.Impl> {
  private final Provider<SportXRLogoutRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This has a plain String type, so any String Provider compiles here. The wiring must supply the
   * consumer key, not another String such as a unique id.
   */
  private final Provider<String> consumerKeyProvider;

  public SportXRLogoutRepository_Impl_Factory(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public SportXRLogoutRepository.Impl get() {
    // Lookups run left to right (service, then auth repository, then consumer key), and the first
    // one that throws stops the call before the Impl is constructed.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static SportXRLogoutRepository_Impl_Factory create(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new SportXRLogoutRepository_Impl_Factory(serviceProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Passes the values straight to the Impl constructor in the same order, without checking any of
   * them for null.
   */
  public static SportXRLogoutRepository.Impl newInstance(
      SportXRLogoutRepository.Service service, AuthRepository authRepository, String consumerKey) {
    return new SportXRLogoutRepository.Impl(service, authRepository, consumerKey);
  }
}
