/*
 * Supplies UrlBuilder.ArchticsModernAccountsUrlBuilder instances. get() takes one UrlQueryBuilder
 * from the stored provider and passes it to newInstance, which calls the constructor, so each call
 * returns a new URL builder.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import javax.inject.Provider;

public final class UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory implements Provider<UrlBuilder.ArchticsModernAccountsUrlBuilder> {
  private final Provider<UrlQueryBuilder> urlQueryBuilderProvider;

  public UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    this.urlQueryBuilderProvider = urlQueryBuilderProvider;
  }

  @Override
  public UrlBuilder.ArchticsModernAccountsUrlBuilder get() {
    // The query builder is resolved on every get(), so each URL builder receives what the provider
    // returns for that call.
    return newInstance(urlQueryBuilderProvider.get());
  }

  public static UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory create(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    return new UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory(urlQueryBuilderProvider);
  }

  public static UrlBuilder.ArchticsModernAccountsUrlBuilder newInstance(
      UrlQueryBuilder urlQueryBuilder) {
    return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder);
  }
}
