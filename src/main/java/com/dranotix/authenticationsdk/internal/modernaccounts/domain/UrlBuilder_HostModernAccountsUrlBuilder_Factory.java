package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import javax.inject.Provider;

/**
 * Supplies a UrlBuilder.HostModernAccountsUrlBuilder built on whatever UrlQueryBuilder the given
 * Provider returns at call time.
 */
public final class UrlBuilder_HostModernAccountsUrlBuilder_Factory implements Provider<UrlBuilder.HostModernAccountsUrlBuilder> {
  private final Provider<UrlQueryBuilder> urlQueryBuilderProvider;

  public UrlBuilder_HostModernAccountsUrlBuilder_Factory(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    this.urlQueryBuilderProvider = urlQueryBuilderProvider;
  }

  @Override
  public UrlBuilder.HostModernAccountsUrlBuilder get() {
    // Queries the Provider on every call and caches nothing, so each get() returns a new builder.
    return newInstance(urlQueryBuilderProvider.get());
  }

  public static UrlBuilder_HostModernAccountsUrlBuilder_Factory create(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    return new UrlBuilder_HostModernAccountsUrlBuilder_Factory(urlQueryBuilderProvider);
  }

  public static UrlBuilder.HostModernAccountsUrlBuilder newInstance(
      UrlQueryBuilder urlQueryBuilder) {
    return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder);
  }
}
