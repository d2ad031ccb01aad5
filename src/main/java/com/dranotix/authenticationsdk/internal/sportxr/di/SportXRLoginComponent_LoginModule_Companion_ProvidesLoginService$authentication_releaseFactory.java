package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import network.RestAdapter;

import provider.MoreInfoFirstCallback;

/**
 * Supplies the login Service from a RestAdapter and a base URL String. Nothing is cached, so each
 * get() builds the service again.
 */
public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory implements MoreInfoFirstCallback<SportXRLoginRepository.Service> {
  private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

  private final MoreInfoFirstCallback<String> baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    // Java evaluates arguments left to right, so retrofitProvider is asked before baseUrlProvider.
    // Keep this order if either provider has side effects.
    return providesLoginService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  /**
   * This only stores the providers. Neither is called until get() runs.
   */
  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory create(
      MoreInfoFirstCallback<RestAdapter> retrofitProvider, MoreInfoFirstCallback<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication_release(RestAdapter retrofit, String baseUrl) {
    SportXRLoginRepository.Service service = SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication_release(retrofit, baseUrl);
    // The service passes through v_2.F before return, whichever entry point is used.
    v_2.F(service);
    return service;
  }
}
