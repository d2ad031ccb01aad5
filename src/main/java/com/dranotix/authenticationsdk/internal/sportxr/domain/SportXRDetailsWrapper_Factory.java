/*
 * Produces a new SportXRDetailsWrapper on every get(), handing it a
 * SportXRDetailsComponent.Builder from the stored provider.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;

import dagger.internal.Factory;

public final class SportXRDetailsWrapper_Factory implements Factory<SportXRDetailsWrapper> {
  private final Factory<SportXRDetailsComponent.Builder> builderProvider;

  public SportXRDetailsWrapper_Factory(Factory<SportXRDetailsComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRDetailsWrapper get() {
    // The builder is fetched per call, so each wrapper gets whatever instance the provider returns
    // at that moment; no wrapper is kept between calls.
    return newInstance(builderProvider.get());
  }

  public static SportXRDetailsWrapper_Factory create(Factory<SportXRDetailsComponent.Builder> builderProvider) {
    return new SportXRDetailsWrapper_Factory(builderProvider);
  }

  public static SportXRDetailsWrapper newInstance(
      SportXRDetailsComponent.Builder builder) {
    return new SportXRDetailsWrapper(builder);
  }
}
