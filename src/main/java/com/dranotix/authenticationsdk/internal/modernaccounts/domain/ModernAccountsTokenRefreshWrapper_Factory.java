package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;

import r80.a_2;

/**
 * Every get() creates a new wrapper holding an unbuilt ModernAccountsTokenRefreshComponent.Builder
 * fetched at that moment.
 */
public final class ModernAccountsTokenRefreshWrapper_Factory implements a_2<ModernAccountsTokenRefreshWrapper> {
  private final a_2<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider;

  public ModernAccountsTokenRefreshWrapper_Factory(
      a_2<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    // A null provider is accepted here and only throws a NullPointerException when get() runs.
    this.tokenRefreshComponentProvider = tokenRefreshComponentProvider;
  }

  @Override
  public ModernAccountsTokenRefreshWrapper get() {
    return newInstance(tokenRefreshComponentProvider.get());
  }

  public static ModernAccountsTokenRefreshWrapper_Factory create(
      a_2<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    return new ModernAccountsTokenRefreshWrapper_Factory(tokenRefreshComponentProvider);
  }

  public static ModernAccountsTokenRefreshWrapper newInstance(
      ModernAccountsTokenRefreshComponent.Builder tokenRefreshComponentBuilder) {
    return new ModernAccountsTokenRefreshWrapper(tokenRefreshComponentBuilder);
  }
}
