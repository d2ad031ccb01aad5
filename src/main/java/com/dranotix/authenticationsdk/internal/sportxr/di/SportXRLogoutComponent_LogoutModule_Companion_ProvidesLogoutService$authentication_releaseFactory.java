package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Supplies the logout Service from a Retrofit and a base URL String. Nothing is cached, so each
 * get() builds the service again.
 */
public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory implements Factory<SportXRLogoutRepository.Service> {
  private final Factory<Retrofit> retrofitProvider;

  private final Factory<String> baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    // Arguments are evaluated left to right, so the Retrofit is obtained before the base URL.
    // Keep this order if a provider has side effects.
    return providesLogoutService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  /**
   * This only stores the providers. Neither is called until get() runs.
   */
  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory create(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication_release(Retrofit retrofit, String baseUrl) {
    SportXRLogoutRepository.Service service = SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication_release(retrofit, baseUrl);
    // The service passes through v_2.F before return, whichever entry point is used.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
