/*
 * Assembles a SportXRLogoutWrapper from a SportXRLogoutComponent.Builder and an AuthDataDeleter.
 * get() reads the builder first, then the deleter, and passes both to newInstance, which calls the
 * constructor; no wrapper is cached, so every get() yields a fresh one.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;

import dagger.internal.Factory;

public final class SportXRLogoutWrapper_Factory implements Factory<SportXRLogoutWrapper> {
  /**
   * Provider of the logout component builder; its get() runs before the deleter's in each call.
   */
  private final Factory<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider;

  private final Factory<AuthDataDeleter> authDataDeleterProvider;

  public SportXRLogoutWrapper_Factory(
      Factory<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Factory<AuthDataDeleter> authDataDeleterProvider) {
    this.sportXRLogoutBuilderProvider = sportXRLogoutBuilderProvider;
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public SportXRLogoutWrapper get() {
    return newInstance(sportXRLogoutBuilderProvider.get(), authDataDeleterProvider.get());
  }

  public static SportXRLogoutWrapper_Factory create(
      Factory<SportXRLogoutComponent.Builder> sportXRLogoutBuilderProvider,
      Factory<AuthDataDeleter> authDataDeleterProvider) {
    return new SportXRLogoutWrapper_Factory(sportXRLogoutBuilderProvider, authDataDeleterProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; argument order must match the
   * wrapper constructor, builder then deleter.
   */
  public static SportXRLogoutWrapper newInstance(SportXRLogoutComponent.Builder sportXRLogoutBuilder,
      AuthDataDeleter authDataDeleter) {
    return new SportXRLogoutWrapper(sportXRLogoutBuilder, authDataDeleter);
  }
}
