package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;

import r80.a_2;

/**
 * Supplies MFATokenVerifier from a verification repository and an AuthRepository.
 */
public final class MFATokenVerifier_Factory implements a_2<MFATokenVerifier> {
  private final a_2<MFAVerificationRepository> verificationRepositoryProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  public MFATokenVerifier_Factory(a_2<MFAVerificationRepository> verificationRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MFATokenVerifier get() {
    // Both providers are read on every call, the verification repository first. This matches the
    // MFATokenVerifier constructor order.
    return newInstance(verificationRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static MFATokenVerifier_Factory create(
      a_2<MFAVerificationRepository> verificationRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider) {
    return new MFATokenVerifier_Factory(verificationRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both repositories can build a verifier without this
   * factory.
   */
  public static MFATokenVerifier newInstance(
      MFAVerificationRepository verificationRepository, AuthRepository authRepository) {
    return new MFATokenVerifier(verificationRepository, authRepository);
  }
}
