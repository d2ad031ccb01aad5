/*
 * Builds a DeviceVerificationInteractor around an MFATokenSaverRepository. The repository provider
 * is stored at construction and read on each get(), and every get() yields a new interactor;
 * whether several interactors share one repository rests on that provider.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;

import javax.inject.Provider;

public final class DeviceVerificationInteractor_Factory implements Provider<DeviceVerificationInteractor> {
  private final Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider;

  public DeviceVerificationInteractor_Factory(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    this.mfaTokenSaverRepositoryProvider = mfaTokenSaverRepositoryProvider;
  }

  @Override
  public DeviceVerificationInteractor get() {
    return newInstance(mfaTokenSaverRepositoryProvider.get());
  }

  public static DeviceVerificationInteractor_Factory create(
      Provider<MFATokenSaverRepository> mfaTokenSaverRepositoryProvider) {
    return new DeviceVerificationInteractor_Factory(mfaTokenSaverRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, bypassing the provider.
   */
  public static DeviceVerificationInteractor newInstance(
      MFATokenSaverRepository mfaTokenSaverRepository) {
    return new DeviceVerificationInteractor(mfaTokenSaverRepository);
  }
}
