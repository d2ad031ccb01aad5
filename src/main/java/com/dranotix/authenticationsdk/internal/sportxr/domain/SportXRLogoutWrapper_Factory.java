package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;

import provider.MoreInfoFirstCallback;

/**
 * Supplies a new SportXRLogoutWrapper on each get(). It takes a logout component Builder and an
 * AuthDataDeleter.
 */
public final class SportXRLogoutWrapper_Factory implements MoreInfoFirstCallback<SportXRLogoutWrapper> {
  private final MoreInfoFirstCallback<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider;

  private final MoreInfoFirstCallback<AuthDataDeleter> authDataDeleterProvider;

  public SportXRLogoutWrapper_Factory(
      MoreInfoFirstCallback<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      MoreInfoFirstCallback<AuthDataDeleter> authDataDeleterProvider) {
    this.sportXRLogoutBuilderProvider = sportXRLogoutBuilderProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public SportXRLogoutWrapper get() {
    // Arguments are evaluated left to right, so the Builder provider is queried before the deleter
    // provider.
    return newInstance(sportXRLogoutBuilderProvider.get(), authDataDeleterProvider.get());
  }

  public static SportXRLogoutWrapper_Factory create(
      MoreInfoFirstCallback<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      MoreInfoFirstCallback<AuthDataDeleter> authDataDeleterProvider) {
    return new SportXRLogoutWrapper_Factory(sportXRLogoutBuilderProvider, authDataDeleterProvider);
  }

  /**
   * Arguments must follow the wrapper constructor order: Builder first, then deleter.
   */
  public static SportXRLogoutWrapper newInstance(SportXRLogoutComponent.Builder sportXRLogoutBuilder,
      AuthDataDeleter authDataDeleter) {
    return new SportXRLogoutWrapper(sportXRLogoutBuilder, authDataDeleter);
  }
}
