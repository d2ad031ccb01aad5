/*
 * Supplies ModernAccountsTokenRefreshWrapper instances. get() pulls a
 * ModernAccountsTokenRefreshComponent.Builder from the stored provider and passes it to
 * newInstance, which calls the constructor, so each call returns a separate wrapper.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;

import javax.inject.Provider;

public final class ModernAccountsTokenRefreshWrapper_Factory implements Provider<ModernAccountsTokenRefreshWrapper> {
  private final Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider;

  public ModernAccountsTokenRefreshWrapper_Factory(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    this.tokenRefreshComponentProvider = tokenRefreshComponentProvider;
  }

  @Override
  public ModernAccountsTokenRefreshWrapper get() {
    // The builder is resolved per call rather than once in the constructor, so each wrapper holds
    // whatever the provider returned for that get().
    return newInstance(tokenRefreshComponentProvider.get());
  }

  public static ModernAccountsTokenRefreshWrapper_Factory create(
      Provider<ModernAccountsTokenRefreshComponent.Builder> tokenRefreshComponentProvider) {
    return new ModernAccountsTokenRefreshWrapper_Factory(tokenRefreshComponentProvider);
  }

  public static ModernAccountsTokenRefreshWrapper newInstance(
      ModernAccountsTokenRefreshComponent.Builder tokenRefreshComponentBuilder) {
    return new ModernAccountsTokenRefreshWrapper(tokenRefreshComponentBuilder);
  }
}
