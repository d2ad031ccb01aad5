/*
 * Builds AuthDataDeleter from an AuthRepository and a String consumer key, reading both providers
 * on each get() and constructing a new deleter each time; create() just stores the providers, and
 * newInstance builds directly from values already in hand.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class AuthDataDeleter_Factory implements Provider<AuthDataDeleter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public AuthDataDeleter_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataDeleter get() {
    // The key is resolved from its provider at this call, so if the provider returns a different
    // value later, deleters built afterwards get that new key.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataDeleter_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataDeleter_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static AuthDataDeleter newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataDeleter(authRepository, consumerKey);
  }
}
