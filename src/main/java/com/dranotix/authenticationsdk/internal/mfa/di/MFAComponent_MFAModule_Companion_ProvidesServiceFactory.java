package com.dranotix.authenticationsdk.internal.mfa.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import oh0.a0_2;

import r80.a_2;

/**
 * Supplies MFATokenRepository.Service built from the a0_2 held by retrofitProvider.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory implements a_2<MFATokenRepository.Service> {
  private final a_2<a0_2> retrofitProvider;

  public MFAComponent_MFAModule_Companion_ProvidesServiceFactory(
      a_2<a0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MFATokenRepository.Service get() {
    // Nothing is cached here. Each call fetches the a0_2 again and reruns the module method.
    return providesService(retrofitProvider.get());
  }

  public static MFAComponent_MFAModule_Companion_ProvidesServiceFactory create(
      a_2<a0_2> retrofitProvider) {
    return new MFAComponent_MFAModule_Companion_ProvidesServiceFactory(retrofitProvider);
  }

  public static MFATokenRepository.Service providesService(a0_2 retrofit) {
    MFATokenRepository.Service service = MFAComponent.MFAModule.Companion.providesService(retrofit);
    // Only values that have gone through v_2.F leave this method.
    v_2.F(service);
    return service;
  }
}
