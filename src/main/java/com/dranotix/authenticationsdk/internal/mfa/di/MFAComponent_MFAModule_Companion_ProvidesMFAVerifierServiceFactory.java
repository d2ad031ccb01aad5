/*
 * Builds the verification repository's Service by handing a Retrofit to the companion module
 * method and checking the result for null. The Retrofit is read from retrofitProvider on every
 * get(), and neither it nor the Service is cached in this class, so any sharing depends on the
 * provider and the module method behind it.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Supplies the verification Service built from the Retrofit held by retrofitProvider.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory implements Provider<MFAVerificationRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFAVerificationRepository.Service get() {
    return providesMFAVerifierService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance when a Retrofit is already at hand; a null from the module
   * method raises NullPointerException here.
   */
  public static MFAVerificationRepository.Service providesMFAVerifierService(Retrofit retrofit) {
    MFAVerificationRepository.Service service = MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
