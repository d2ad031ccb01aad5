package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import r80.a_2;

/**
 * Builds a new SportXRViewModel on every get() call. The two providers are stored here and are not
 * read until then.
 */
public final class SportXRViewModel_Factory implements a_2<SportXRViewModel> {
  private final a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final a_2<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory(
      a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      a_2<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  public static SportXRViewModel_Factory create(
      a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      a_2<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel(sportXRUrlBuilder, tokenFetcher);
  }

  /**
   * Arguments are evaluated left to right, so the URL builder provider is queried before the token
   * fetcher provider.
   */
  @Override
  public SportXRViewModel get() {
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }
}
