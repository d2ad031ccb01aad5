/*
 * Supplies ModernAccountsMFATokenVerifierWrapper instances. get() takes one MFAComponent.Builder
 * from the stored provider and hands it to newInstance, whose constructor call makes each result a
 * new wrapper.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;

import javax.inject.Provider;

public final class ModernAccountsMFATokenVerifierWrapper_Factory implements Provider<ModernAccountsMFATokenVerifierWrapper> {
  private final Provider<MFAComponent.Builder> mfaComponentBuilderProvider;

  public ModernAccountsMFATokenVerifierWrapper_Factory(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    this.mfaComponentBuilderProvider = mfaComponentBuilderProvider;
  }

  @Override
  public ModernAccountsMFATokenVerifierWrapper get() {
    // The provider is consulted on each get(), not cached here, so each wrapper gets the builder
    // the provider returns for that call.
    return newInstance(mfaComponentBuilderProvider.get());
  }

  public static ModernAccountsMFATokenVerifierWrapper_Factory create(
      Provider<MFAComponent.Builder> mfaComponentBuilderProvider) {
    return new ModernAccountsMFATokenVerifierWrapper_Factory(mfaComponentBuilderProvider);
  }

  public static ModernAccountsMFATokenVerifierWrapper newInstance(
      MFAComponent.Builder mfaComponentBuilder) {
    return new ModernAccountsMFATokenVerifierWrapper(mfaComponentBuilder);
  }
}
