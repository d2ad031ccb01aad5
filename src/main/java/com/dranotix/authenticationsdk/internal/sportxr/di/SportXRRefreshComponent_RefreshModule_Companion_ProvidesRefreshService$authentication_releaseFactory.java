package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Supplies the refresh Service from a Retrofit and a base URL String. Nothing is cached, so
 * each get() builds the service again.
 */
public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory implements Factory<SportXRRefreshRepository.Service> {
  private final Factory<Retrofit> retrofitProvider;

  private final Factory<String> baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // Arguments are evaluated left to right, so the Retrofit is obtained before the base URL.
    // Keep this order if a provider has side effects.
    return providesRefreshService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  /**
   * This only stores the providers. Neither is called until get() runs.
   */
  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory create(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication_release(Retrofit retrofit, String baseUrl) {
    SportXRRefreshRepository.Service service = SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication_release(retrofit, baseUrl);
    // The service passes through v_2.F before return, whichever entry point is used.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
