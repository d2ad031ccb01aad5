/*
 * Wires a SportXRUserDetailsFetcher to a UserDetailsRepository, an AuthRepository and an API key
 * string. get() reads the three providers in that order and passes the values to newInstance,
 * which calls the constructor; nothing is cached, so each get() returns a separate fetcher.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.Factory;

public final class SportXRUserDetailsFetcher_Factory implements Factory<SportXRUserDetailsFetcher> {
  private final Factory<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Factory<AuthRepository> authRepositoryProvider;

  /**
   * The API key arrives as a bare String provider, so any Factory<String> type-checks here; the
   * caller of create() must pass the key provider and not, for example, a base URL one.
   */
  private final Factory<String> apiKeyProvider;

  public SportXRUserDetailsFetcher_Factory(
      Factory<UserDetailsRepository> userDetailsRepositoryProvider,
      Factory<AuthRepository> authRepositoryProvider,
      Factory<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public SportXRUserDetailsFetcher get() {
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static SportXRUserDetailsFetcher_Factory create(
      Factory<UserDetailsRepository> userDetailsRepositoryProvider,
      Factory<AuthRepository> authRepositoryProvider,
      Factory<String> apiKeyProvider) {
    return new SportXRUserDetailsFetcher_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  /**
   * Arguments go to the constructor unchanged and in the same order.
   */
  public static SportXRUserDetailsFetcher newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    return new SportXRUserDetailsFetcher(userDetailsRepository, authRepository, apiKey);
  }
}
