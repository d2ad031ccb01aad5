package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import network.RestAdapter;

import provider.MoreInfoFirstCallback;

/**
 * Supplies the logout Service from a RestAdapter and a base URL String. Nothing is cached, so each
 * get() builds the service again.
 */
public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory implements MoreInfoFirstCallback<SportXRLogoutRepository.Service> {
  private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

  private final MoreInfoFirstCallback<String> baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    // Arguments are evaluated left to right, so the RestAdapter is obtained before the base URL.
    // Keep this order if a provider has side effects.
    return providesLogoutService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  /**
   * This only stores the providers. Neither is called until get() runs.
   */
  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory create(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication_release(RestAdapter retrofit, String baseUrl) {
    SportXRLogoutRepository.Service service = SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication_release(retrofit, baseUrl);
    // The service passes through v_2.F before return, whichever entry point is used.
    v_2.F(service);
    return service;
  }
}
