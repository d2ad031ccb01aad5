/*
 * Builds an MFATokenVerifier from two dependencies, the MFA verification repository and the login
 * AuthRepository. Both providers are kept from construction, and each get() reads them once and
 * constructs a new verifier, so nothing is cached here.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import javax.inject.Provider;

public final class MFATokenVerifier_Factory implements Provider<MFATokenVerifier> {
  private final Provider<MFAVerificationRepository> verificationRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MFATokenVerifier_Factory(Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MFATokenVerifier get() {
    // Java evaluates arguments left to right, so the verification repository is fetched before the
    // auth repository on every call.
    return newInstance(verificationRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static MFATokenVerifier_Factory create(
      Provider<MFAVerificationRepository> verificationRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MFATokenVerifier_Factory(verificationRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Arguments go to the constructor in the same order, verification repository first.
   */
  public static MFATokenVerifier newInstance(
      MFAVerificationRepository verificationRepository, AuthRepository authRepository) {
    return new MFATokenVerifier(verificationRepository, authRepository);
  }
}
