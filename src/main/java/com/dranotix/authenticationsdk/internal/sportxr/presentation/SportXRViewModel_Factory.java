/*
 * Builds a SportXRViewModel from a SportXRUrlBuilder and a SportXRTokenFetcher. get resolves both
 * dependencies from their providers and hands them to newInstance, which a caller that already
 * holds the values can also call directly.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import javax.inject.Provider;

public final class SportXRViewModel_Factory implements Provider<SportXRViewModel> {
  private final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  public static SportXRViewModel_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the order url builder, then token fetcher,
   * with no null checks here.
   */
  public static SportXRViewModel newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel(sportXRUrlBuilder, tokenFetcher);
  }

  @Override
  public SportXRViewModel get() {
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }
}
