package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;

import r80.a_2;

/**
 * The wrapper receives an unbuilt MFAComponent.Builder. Every get() asks the provider for one and
 * returns a new wrapper around it.
 */
public final class ModernAccountsMFATokenVerifierWrapper_Factory implements a_2<ModernAccountsMFATokenVerifierWrapper> {
  private final a_2<MFAComponent.Builder> mfaComponentBuilderProvider;

  public ModernAccountsMFATokenVerifierWrapper_Factory(
      a_2<MFAComponent.Builder> mfaComponentBuilderProvider) {
    // A null provider is stored as is and only fails on get().
    this.mfaComponentBuilderProvider = mfaComponentBuilderProvider;
  }

  @Override
  public ModernAccountsMFATokenVerifierWrapper get() {
    return newInstance(mfaComponentBuilderProvider.get());
  }

  public static ModernAccountsMFATokenVerifierWrapper_Factory create(
      a_2<MFAComponent.Builder> mfaComponentBuilderProvider) {
    return new ModernAccountsMFATokenVerifierWrapper_Factory(mfaComponentBuilderProvider);
  }

  public static ModernAccountsMFATokenVerifierWrapper newInstance(
      MFAComponent.Builder mfaComponentBuilder) {
    return new ModernAccountsMFATokenVerifierWrapper(mfaComponentBuilder);
  }
}
