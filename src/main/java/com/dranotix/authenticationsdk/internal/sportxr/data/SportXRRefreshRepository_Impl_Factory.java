/*
 * Builds SportXRRefreshRepository.Impl from a refresh service, a consumer key string, an
 * AuthRepository and a SportXR object. Each get() queries all four Providers and constructs a
 * separate Impl, and newInstance lets code that already holds the four values skip the Providers.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class SportXRRefreshRepository_Impl_Factory implements Provider<SportXRRefreshRepository.Impl> {
  private final Provider<SportXRRefreshRepository.Service> serviceProvider;

  /**
   * Only the parameter name marks this as the consumer key; any Provider<String> would compile
   * here.
   */
  private final Provider<String> consumerKeyProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SportXR> sportXRProvider;

  public SportXRRefreshRepository_Impl_Factory(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    // Lookups happen in argument order (service, consumer key, auth repository, SportXR), and a
    // failing lookup means no Impl is built.
    return newInstance(serviceProvider.get(), consumerKeyProvider.get(), authRepositoryProvider.get(), sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * Here the consumer key comes second, while the logout factory takes it last, so callers of the
   * two newInstance methods must not assume one argument order.
   */
  public static SportXRRefreshRepository.Impl newInstance(
      SportXRRefreshRepository.Service service, String consumerKey, AuthRepository authRepository,
      SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
