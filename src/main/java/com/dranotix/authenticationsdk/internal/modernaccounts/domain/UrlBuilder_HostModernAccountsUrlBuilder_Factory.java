package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import r80.a_2;

/**
 * Supplies a UrlBuilder.HostModernAccountsUrlBuilder built on whatever UrlQueryBuilder the given
 * a_2 returns at call time.
 */
public final class UrlBuilder_HostModernAccountsUrlBuilder_Factory implements a_2<UrlBuilder.HostModernAccountsUrlBuilder> {
  private final a_2<UrlQueryBuilder> urlQueryBuilderProvider;

  public UrlBuilder_HostModernAccountsUrlBuilder_Factory(
      a_2<UrlQueryBuilder> urlQueryBuilderProvider) {
    this.urlQueryBuilderProvider = urlQueryBuilderProvider;
  }

  @Override
  public UrlBuilder.HostModernAccountsUrlBuilder get() {
    // Queries the a_2 on every call and caches nothing, so each get() returns a new builder.
    return newInstance(urlQueryBuilderProvider.get());
  }

  public static UrlBuilder_HostModernAccountsUrlBuilder_Factory create(
      a_2<UrlQueryBuilder> urlQueryBuilderProvider) {
    return new UrlBuilder_HostModernAccountsUrlBuilder_Factory(urlQueryBuilderProvider);
  }

  public static UrlBuilder.HostModernAccountsUrlBuilder newInstance(
      UrlQueryBuilder urlQueryBuilder) {
    return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder);
  }
}
