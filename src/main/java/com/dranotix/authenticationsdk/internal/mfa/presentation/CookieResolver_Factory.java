package com.dranotix.authenticationsdk.internal.mfa.presentation;

import android.webkit.CookieManager;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import r80.a_2;

/**
 * Supplies CookieResolver from a consumer key, a unique id, an AuthRepository and the
 * CookieManager.
 */
public final class CookieResolver_Factory implements a_2<CookieResolver> {
  private final a_2<String> consumerKeyProvider;

  private final a_2<String> uniqueIdProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<CookieManager> cookieManagerProvider;

  /**
   * consumerKeyProvider and uniqueIdProvider share the type a_2<String>. Swapping them here or in
   * create() would compile and go unnoticed until the values are used.
   */
  public CookieResolver_Factory(a_2<String> consumerKeyProvider, a_2<String> uniqueIdProvider,
      a_2<AuthRepository> authRepositoryProvider, a_2<CookieManager> cookieManagerProvider) {
    this.consumerKeyProvider = consumerKeyProvider;
    this.uniqueIdProvider = uniqueIdProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieResolver get() {
    // All four values are read fresh on each call, in constructor order.
    return newInstance(consumerKeyProvider.get(), uniqueIdProvider.get(),
        authRepositoryProvider.get(), cookieManagerProvider.get());
  }

  public static CookieResolver_Factory create(a_2<String> consumerKeyProvider,
      a_2<String> uniqueIdProvider, a_2<AuthRepository> authRepositoryProvider,
      a_2<CookieManager> cookieManagerProvider) {
    return new CookieResolver_Factory(consumerKeyProvider, uniqueIdProvider, authRepositoryProvider, cookieManagerProvider);
  }

  public static CookieResolver newInstance(String consumerKey, String uniqueId,
      AuthRepository authRepository, CookieManager cookieManager) {
    return new CookieResolver(consumerKey, uniqueId, authRepository, cookieManager);
  }
}
