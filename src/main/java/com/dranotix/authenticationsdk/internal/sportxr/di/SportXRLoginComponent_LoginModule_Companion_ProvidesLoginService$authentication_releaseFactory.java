/*
 * Connects the dependency graph to the LoginModule companion method that creates the login
 * Service. get() reads a Retrofit and then a base URL from the two stored providers and hands both
 * to the static method, which can also be called directly without a factory instance.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Supplies the login Service from a Retrofit and a base URL String. Nothing is cached, so each
 * get() builds the service again.
 */
public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory implements Factory<SportXRLoginRepository.Service> {
  private final Factory<Retrofit> retrofitProvider;

  /**
   * Queried after retrofitProvider within each get(), because Java evaluates call arguments left
   * to right.
   */
  private final Factory<String> baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    return providesLoginService$authentication_release(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory create(
      Factory<Retrofit> retrofitProvider, Factory<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication_release(Retrofit retrofit, String baseUrl) {
    SportXRLoginRepository.Service service = SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication_release(retrofit, baseUrl);
    // A null from the module method ends here with a NullPointerException instead of reaching code
    // that injects the Service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
