package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.SportXR;

import provider.MoreInfoFirstCallback;

/**
 * Supplies a new SportXRUrlBuilder on each get(). It is built from a SportXR value and a base URL
 * String.
 */
public final class SportXRUrlBuilder_Factory implements MoreInfoFirstCallback<SportXRUrlBuilder> {
  private final MoreInfoFirstCallback<SportXR> sportXRProvider;

  private final MoreInfoFirstCallback<String> baseUrlProvider;

  public SportXRUrlBuilder_Factory(MoreInfoFirstCallback<SportXR> sportXRProvider,
      MoreInfoFirstCallback<String> baseUrlProvider) {
    this.sportXRProvider = sportXRProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRUrlBuilder get() {
    // The SportXR provider is asked before the base URL provider.
    return newInstance(sportXRProvider.get(), baseUrlProvider.get());
  }

  public static SportXRUrlBuilder_Factory create(MoreInfoFirstCallback<SportXR> sportXRProvider,
      MoreInfoFirstCallback<String> baseUrlProvider) {
    return new SportXRUrlBuilder_Factory(sportXRProvider, baseUrlProvider);
  }

  /**
   * Any String is accepted as baseUrl. The type cannot tell it apart from other String bindings.
   */
  public static SportXRUrlBuilder newInstance(SportXR sportXR, String baseUrl) {
    return new SportXRUrlBuilder(sportXR, baseUrl);
  }
}
