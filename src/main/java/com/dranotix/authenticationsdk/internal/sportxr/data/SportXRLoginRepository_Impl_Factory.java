/*
 * Builds SportXRLoginRepository.Impl from a service and a SportXR object, fetching both from
 * Providers on each get(), so every call yields a separate Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import javax.inject.Provider;

public final class SportXRLoginRepository_Impl_Factory implements Provider<SportXRLoginRepository.Impl> {
  private final Provider<SportXRLoginRepository.Service> serviceProvider;

  private final Provider<SportXR> sportXRProvider;

  /**
   * Stores the Providers without calling them; a Provider that throws does so only when get()
   * runs.
   */
  public SportXRLoginRepository_Impl_Factory(
      Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // The service is fetched before the SportXR object; if either lookup throws, no Impl is
    // created.
    return newInstance(serviceProvider.get(), sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(
      Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  /**
   * Lets code that already holds both objects build the Impl without going through any Provider.
   */
  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
