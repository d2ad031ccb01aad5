package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import r80.a_2;

/**
 * Needs both the consumer key and SportXR, unlike the login factory, which takes SportXR only, and
 * the logout factory, which takes the key only.
 */
public final class SportXRRefreshRepository_Impl_Factory implements a_2<SportXRRefreshRepository.Impl> {
  private final a_2<SportXRRefreshRepository.Service> serviceProvider;

  private final a_2<String> consumerKeyProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<SportXR> sportXRProvider;

  public SportXRRefreshRepository_Impl_Factory(
      a_2<SportXRRefreshRepository.Service> serviceProvider,
      a_2<String> consumerKeyProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    // Makes four lookups per call: service, consumer key, auth repository, SportXR. If one throws,
    // the later ones never run and no Impl is made.
    return newInstance(serviceProvider.get(), consumerKeyProvider.get(), authRepositoryProvider.get(), sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(
      a_2<SportXRRefreshRepository.Service> serviceProvider,
      a_2<String> consumerKeyProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<SportXR> sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * Argument order must match the Impl constructor: key second, auth repository third. This is the
   * reverse of the logout factory's order.
   */
  public static SportXRRefreshRepository.Impl newInstance(
      SportXRRefreshRepository.Service service, String consumerKey, AuthRepository authRepository,
      SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
