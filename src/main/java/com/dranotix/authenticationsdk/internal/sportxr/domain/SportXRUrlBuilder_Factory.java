/*
 * Constructs a SportXRUrlBuilder from a SportXR instance and a base URL string, both pulled from
 * providers on every get() and passed through newInstance to the constructor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.SportXR;

import dagger.internal.Factory;

public final class SportXRUrlBuilder_Factory implements Factory<SportXRUrlBuilder> {
  private final Factory<SportXR> sportXRProvider;

  /**
   * Supplies the base URL as a plain String; the factory passes it on as given, without checking
   * it for null or emptiness.
   */
  private final Factory<String> baseUrlProvider;

  public SportXRUrlBuilder_Factory(Factory<SportXR> sportXRProvider,
      Factory<String> baseUrlProvider) {
    this.sportXRProvider = sportXRProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRUrlBuilder get() {
    return newInstance(sportXRProvider.get(), baseUrlProvider.get());
  }

  public static SportXRUrlBuilder_Factory create(Factory<SportXR> sportXRProvider,
      Factory<String> baseUrlProvider) {
    return new SportXRUrlBuilder_Factory(sportXRProvider, baseUrlProvider);
  }

  public static SportXRUrlBuilder newInstance(SportXR sportXR, String baseUrl) {
    return new SportXRUrlBuilder(sportXR, baseUrl);
  }
}
