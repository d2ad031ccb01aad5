/*
 * Hands out a new SportXRTokenRefreshWrapper per get(), each constructed with a
 * SportXRRefreshComponent.Builder taken from the stored provider at that moment.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;

import dagger.internal.Factory;

public final class SportXRTokenRefreshWrapper_Factory implements Factory<SportXRTokenRefreshWrapper> {
  private final Factory<SportXRRefreshComponent.Builder> builderProvider;

  public SportXRTokenRefreshWrapper_Factory(Factory<SportXRRefreshComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRTokenRefreshWrapper get() {
    return newInstance(builderProvider.get());
  }

  public static SportXRTokenRefreshWrapper_Factory create(
      Factory<SportXRRefreshComponent.Builder> builderProvider) {
    return new SportXRTokenRefreshWrapper_Factory(builderProvider);
  }

  /**
   * Static entry that skips the provider: the caller supplies the builder, and it goes straight to
   * the wrapper constructor with no null check.
   */
  public static SportXRTokenRefreshWrapper newInstance(SportXRRefreshComponent.Builder builder) {
    return new SportXRTokenRefreshWrapper(builder);
  }
}
