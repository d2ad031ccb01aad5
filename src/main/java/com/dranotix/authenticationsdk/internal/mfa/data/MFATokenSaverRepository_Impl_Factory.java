/*
 * Builds MFATokenSaverRepository.Impl from an AuthRepository and a String consumer key. get()
 * resolves both providers and passes them to newInstance, which constructs a new Impl on each
 * call, while create() only stores the providers for later use.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class MFATokenSaverRepository_Impl_Factory implements Provider<MFATokenSaverRepository.Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public MFATokenSaverRepository_Impl_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public MFATokenSaverRepository.Impl get() {
    // The providers are resolved at each call rather than cached, so every Impl gets whatever
    // values the providers return at that moment.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static MFATokenSaverRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new MFATokenSaverRepository_Impl_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static MFATokenSaverRepository.Impl newInstance(AuthRepository authRepository,
      String consumerKey) {
    return new MFATokenSaverRepository.Impl(authRepository, consumerKey);
  }
}
