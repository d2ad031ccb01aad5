/*
 * Builds a CookieResolver from two strings, a consumer key and a unique id, plus the
 * AuthRepository and the CookieManager. The providers are stored at construction; each get() reads
 * all four once and passes them to newInstance, which constructs a new resolver. No value is
 * cached, so a changed string from its provider reaches the next resolver built.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import android.webkit.CookieManager;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class CookieResolver_Factory implements Provider<CookieResolver> {
  private final Provider<String> consumerKeyProvider;

  private final Provider<String> uniqueIdProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  /**
   * consumerKeyProvider and uniqueIdProvider share the type Provider<String>. Swapping them here or in
   * create() would compile and go unnoticed until the values are used.
   */
  public CookieResolver_Factory(Provider<String> consumerKeyProvider, Provider<String> uniqueIdProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<CookieManager> cookieManagerProvider) {
    this.consumerKeyProvider = consumerKeyProvider;
    this.uniqueIdProvider = uniqueIdProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieResolver get() {
    // Argument order fixes the order of the provider calls: consumer key, unique id, auth
    // repository, then cookie manager.
    return newInstance(consumerKeyProvider.get(), uniqueIdProvider.get(),
        authRepositoryProvider.get(), cookieManagerProvider.get());
  }

  public static CookieResolver_Factory create(Provider<String> consumerKeyProvider,
      Provider<String> uniqueIdProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new CookieResolver_Factory(consumerKeyProvider, uniqueIdProvider, authRepositoryProvider, cookieManagerProvider);
  }

  /**
   * Positional arguments map straight onto the CookieResolver constructor, so its parameter order
   * must match this one.
   */
  public static CookieResolver newInstance(String consumerKey, String uniqueId,
      AuthRepository authRepository, CookieManager cookieManager) {
    return new CookieResolver(consumerKey, uniqueId, authRepository, cookieManager);
  }
}
