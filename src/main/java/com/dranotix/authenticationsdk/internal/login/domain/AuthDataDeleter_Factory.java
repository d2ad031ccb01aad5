package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import r80.a_2;

/**
 * Builds a new deleter on every get(). The repository and consumer key come from their providers
 * each time and are not cached here.
 */
public final class AuthDataDeleter_Factory implements a_2<AuthDataDeleter> {
  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<String> consumerKeyProvider;

  public AuthDataDeleter_Factory(a_2<AuthRepository> authRepositoryProvider,
      a_2<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataDeleter get() {
    // The consumer key is read per call, so each deleter gets whatever that provider returns at
    // that moment.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataDeleter_Factory create(
      a_2<AuthRepository> authRepositoryProvider,
      a_2<String> consumerKeyProvider) {
    return new AuthDataDeleter_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static AuthDataDeleter newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataDeleter(authRepository, consumerKey);
  }
}
