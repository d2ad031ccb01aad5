package com.dranotix.authenticationsdk.internal.mfa.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import oh0.a0_2;

import r80.a_2;

/**
 * Supplies the verification Service built from the a0_2 held by retrofitProvider.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory implements a_2<MFAVerificationRepository.Service> {
  private final a_2<a0_2> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(
      a_2<a0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFAVerificationRepository.Service get() {
    // No Service is kept between calls. Each get() reads retrofitProvider again and reruns the
    // module method.
    return providesMFAVerifierService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory create(
      a_2<a0_2> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory(retrofitProvider);
  }

  public static MFAVerificationRepository.Service providesMFAVerifierService(a0_2 retrofit) {
    MFAVerificationRepository.Service service = MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit);
    // The service goes through v_2.F before it is returned.
    v_2.F(service);
    return service;
  }
}
