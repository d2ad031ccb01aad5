package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import r80.a_2;

/**
 * Every get() builds a new HeadersBuilder from whatever the three providers return at that moment.
 * Nothing is cached, so a provider that changes its value shows up in the next instance.
 */
public final class HeadersBuilder_Factory implements a_2<HeadersBuilder> {
  private final a_2<String> uniqueIdProvider;

  private final a_2<String> apiKeyProvider;

  private final a_2<String> appNameProvider;

  public HeadersBuilder_Factory(
      a_2<String> uniqueIdProvider,
      a_2<String> apiKeyProvider,
      a_2<String> appNameProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeadersBuilder get() {
    // All three values are Strings, so only their position keeps them apart: unique id, then API
    // key, then app name. Swapping two still compiles and silently mixes up the values.
    return newInstance(uniqueIdProvider.get(), apiKeyProvider.get(), appNameProvider.get());
  }

  public static HeadersBuilder_Factory create(
      a_2<String> uniqueIdProvider,
      a_2<String> apiKeyProvider,
      a_2<String> appNameProvider) {
    return new HeadersBuilder_Factory(uniqueIdProvider, apiKeyProvider, appNameProvider);
  }

  public static HeadersBuilder newInstance(String uniqueId, String apiKey, String appName) {
    return new HeadersBuilder(uniqueId, apiKey, appName);
  }
}
