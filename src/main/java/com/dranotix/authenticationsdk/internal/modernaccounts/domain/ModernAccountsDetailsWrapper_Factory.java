/*
 * Supplies ModernAccountsDetailsWrapper instances. get() asks the single provider for a
 * ModernAccountsDetailsComponent.Builder and passes it to newInstance, which calls the wrapper's
 * constructor, so each get() returns a new wrapper.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;

import javax.inject.Provider;

public final class ModernAccountsDetailsWrapper_Factory implements Provider<ModernAccountsDetailsWrapper> {
  private final Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider;

  public ModernAccountsDetailsWrapper_Factory(
      Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    this.modernAccountsDetailsComponentProvider = modernAccountsDetailsComponentProvider;
  }

  @Override
  public ModernAccountsDetailsWrapper get() {
    // The builder is fetched on every get() call rather than once at construction, so each wrapper
    // receives whatever the provider returns at that moment.
    return newInstance(modernAccountsDetailsComponentProvider.get());
  }

  public static ModernAccountsDetailsWrapper_Factory create(
      Provider<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    return new ModernAccountsDetailsWrapper_Factory(modernAccountsDetailsComponentProvider);
  }

  public static ModernAccountsDetailsWrapper newInstance(
      ModernAccountsDetailsComponent.Builder modernAccountsDetailsComponentBuilder) {
    return new ModernAccountsDetailsWrapper(modernAccountsDetailsComponentBuilder);
  }
}
