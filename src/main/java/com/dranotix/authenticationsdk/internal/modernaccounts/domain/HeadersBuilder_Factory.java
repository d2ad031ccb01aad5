/*
 * Builds HeadersBuilder objects from three string providers. Each get() reads every provider once,
 * in field order, and hands the values to newInstance, which runs the constructor, so each call
 * returns a new HeadersBuilder.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import javax.inject.Provider;

public final class HeadersBuilder_Factory implements Provider<HeadersBuilder> {
  private final Provider<String> uniqueIdProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<String> appNameProvider;

  public HeadersBuilder_Factory(
      Provider<String> uniqueIdProvider,
      Provider<String> apiKeyProvider,
      Provider<String> appNameProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeadersBuilder get() {
    // All three arguments are Strings, so only their position keeps them apart. The first
    // provider's value becomes uniqueId, the second apiKey and the third appName, and a swapped
    // pair would still compile.
    return newInstance(uniqueIdProvider.get(), apiKeyProvider.get(), appNameProvider.get());
  }

  public static HeadersBuilder_Factory create(
      Provider<String> uniqueIdProvider,
      Provider<String> apiKeyProvider,
      Provider<String> appNameProvider) {
    return new HeadersBuilder_Factory(uniqueIdProvider, apiKeyProvider, appNameProvider);
  }

  public static HeadersBuilder newInstance(String uniqueId, String apiKey, String appName) {
    return new HeadersBuilder(uniqueId, apiKey, appName);
  }
}
