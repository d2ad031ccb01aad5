package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import r80.a_2;

/**
 * Supplies SportXRViewModel.Factory, the type SportXRLoginScreen receives, rather than the view
 * model itself. It takes the same two dependencies as SportXRViewModel_Factory.
 */
public final class SportXRViewModel_Factory_Factory implements a_2<SportXRViewModel.Factory> {
  private final a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final a_2<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory_Factory(
      a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      a_2<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  public static SportXRViewModel_Factory_Factory create(
      a_2<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      a_2<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel.Factory newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel.Factory(sportXRUrlBuilder, tokenFetcher);
  }

  /**
   * Each call constructs a separate Factory from freshly read provider values.
   */
  @Override
  public SportXRViewModel.Factory get() {
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }
}
