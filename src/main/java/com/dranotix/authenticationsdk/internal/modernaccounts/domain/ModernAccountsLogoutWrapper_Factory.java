/*
 * Supplies ModernAccountsLogoutWrapper instances from two providers, one for a
 * ModernAccountsLogoutComponent.Builder and one for an AuthDataDeleter. Each get() resolves both
 * once and passes them to newInstance, which runs the constructor, so every call yields a new
 * wrapper. newInstance also serves callers that already hold both values.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;

import javax.inject.Provider;

public final class ModernAccountsLogoutWrapper_Factory implements Provider<ModernAccountsLogoutWrapper> {
  private final Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider;

  private final Provider<AuthDataDeleter> authDataDeleterProvider;

  public ModernAccountsLogoutWrapper_Factory(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    // The providers are stored without null checks, so a null one fails only when get()
    // dereferences it.
    this.modernAccountsLogoutComponentProvider = modernAccountsLogoutComponentProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public ModernAccountsLogoutWrapper get() {
    // The component builder provider is called before the deleter provider, matching the
    // constructor's parameter order.
    return newInstance(modernAccountsLogoutComponentProvider.get(), authDataDeleterProvider.get());
  }

  public static ModernAccountsLogoutWrapper_Factory create(
      Provider<ModernAccountsLogoutComponent.Builder> modernAccountsLogoutComponentProvider,
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new ModernAccountsLogoutWrapper_Factory(modernAccountsLogoutComponentProvider, authDataDeleterProvider);
  }

  public static ModernAccountsLogoutWrapper newInstance(
      ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponentBuilder,
      AuthDataDeleter authDataDeleter) {
    return new ModernAccountsLogoutWrapper(modernAccountsLogoutComponentBuilder, authDataDeleter);
  }
}
