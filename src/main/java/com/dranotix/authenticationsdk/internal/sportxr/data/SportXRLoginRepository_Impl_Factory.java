package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import r80.a_2;

public final class SportXRLoginRepository_Impl_Factory implements a_2<SportXRLoginRepository.Impl> {
  private final a_2<SportXRLoginRepository.Service> serviceProvider;

  private final a_2<SportXR> sportXRProvider;

  public SportXRLoginRepository_Impl_Factory(
      a_2<SportXRLoginRepository.Service> serviceProvider,
      a_2<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // Builds a new Impl on every call. The service is fetched before SportXR because arguments are
    // evaluated left to right.
    return newInstance(serviceProvider.get(), sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(
      a_2<SportXRLoginRepository.Service> serviceProvider,
      a_2<SportXR> sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  /**
   * Lets code that already holds both objects build the Impl without going through any a_2.
   */
  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
