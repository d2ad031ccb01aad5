package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;

import r80.a_2;

/**
 * The wrapper receives an unbuilt ModernAccountsDetailsComponent.Builder, not a finished
 * component. Every get() asks the provider for a builder and creates a new wrapper.
 */
public final class ModernAccountsDetailsWrapper_Factory implements a_2<ModernAccountsDetailsWrapper> {
  private final a_2<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider;

  public ModernAccountsDetailsWrapper_Factory(
      a_2<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    // A null provider is accepted here and only fails, with a NullPointerException, when get()
    // runs.
    this.modernAccountsDetailsComponentProvider = modernAccountsDetailsComponentProvider;
  }

  @Override
  public ModernAccountsDetailsWrapper get() {
    return newInstance(modernAccountsDetailsComponentProvider.get());
  }

  public static ModernAccountsDetailsWrapper_Factory create(
      a_2<ModernAccountsDetailsComponent.Builder> modernAccountsDetailsComponentProvider) {
    return new ModernAccountsDetailsWrapper_Factory(modernAccountsDetailsComponentProvider);
  }

  public static ModernAccountsDetailsWrapper newInstance(
      ModernAccountsDetailsComponent.Builder modernAccountsDetailsComponentBuilder) {
    return new ModernAccountsDetailsWrapper(modernAccountsDetailsComponentBuilder);
  }
}
