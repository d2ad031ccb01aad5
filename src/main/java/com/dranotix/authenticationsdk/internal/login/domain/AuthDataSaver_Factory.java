/*
 * Builds AuthDataSaver from an AuthRepository and a String consumer key, in the same way as the
 * deleter factory: get() reads both providers and calls newInstance, which constructs a new saver
 * on every call.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class AuthDataSaver_Factory implements Provider<AuthDataSaver> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public AuthDataSaver_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataSaver get() {
    // The repository comes first and the consumer key second, the order the AuthDataSaver
    // constructor takes.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataSaver_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataSaver_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static AuthDataSaver newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataSaver(authRepository, consumerKey);
  }
}
