/*
 * Builds the token repository's Service from a Retrofit through the companion module method and
 * refuses a null result. create() wires in the Retrofit provider, and get() pulls from it and
 * delegates to the static providesService, which other code can also call directly.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies MFATokenRepository.Service built from the Retrofit held by retrofitProvider.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory implements Provider<MFATokenRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFATokenRepository.Service get() {
    // Nothing is cached here. Each call fetches the Retrofit again and reruns the module method.
    return providesService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesServiceFactory(retrofitProvider);
  }

  /**
   * Dagger's check throws NullPointerException if the module returns null, so a null Service stops
   * here rather than at its first use.
   */
  public static MFATokenRepository.Service providesService(Retrofit retrofit) {
    MFATokenRepository.Service service = MFAComponent.MFAModule.Companion.providesService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
