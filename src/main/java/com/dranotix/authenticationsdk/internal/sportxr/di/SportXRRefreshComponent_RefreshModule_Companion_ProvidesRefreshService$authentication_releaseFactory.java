package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import network.RestAdapter;

import provider.MoreInfoFirstCallback;

/**
 * Supplies the refresh Service from a RestAdapter and a base URL String. Nothing is cached, so
 * each get() builds the service again.
 */
public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory implements MoreInfoFirstCallback<SportXRRefreshRepository.Service> {
  private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

  private final MoreInfoFirstCallback<String> baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // Arguments are evaluated left to right, so the RestAdapter is obtained before the base URL.
    // Keep this order if a provider has side effects.
    return providesRefreshService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  /**
   * This only stores the providers. Neither is called until get() runs.
   */
  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory create(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication_release(RestAdapter retrofit, String baseUrl) {
    SportXRRefreshRepository.Service service = SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication_release(retrofit, baseUrl);
    // The service passes through v_2.F before return, whichever entry point is used.
    v_2.F(service);
    return service;
  }
}
