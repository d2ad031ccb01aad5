/*
 * Builds the nested SportXRViewModel.Factory from the same two dependencies
 * SportXRViewModel_Factory uses, a SportXRUrlBuilder and a SportXRTokenFetcher. The result has the
 * type that SportXRLoginScreen_MembersInjector writes into the screen's viewModelFactory field.
 * The screen therefore receives this factory object rather than a ready view model.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;

import javax.inject.Provider;

public final class SportXRViewModel_Factory_Factory implements Provider<SportXRViewModel.Factory> {
  private final Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider;

  private final Provider<SportXRTokenFetcher> tokenFetcherProvider;

  public SportXRViewModel_Factory_Factory(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    this.sportXRUrlBuilderProvider = sportXRUrlBuilderProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
  }

  public static SportXRViewModel_Factory_Factory create(
      Provider<SportXRUrlBuilder> sportXRUrlBuilderProvider,
      Provider<SportXRTokenFetcher> tokenFetcherProvider) {
    return new SportXRViewModel_Factory_Factory(sportXRUrlBuilderProvider, tokenFetcherProvider);
  }

  public static SportXRViewModel.Factory newInstance(SportXRUrlBuilder sportXRUrlBuilder,
      SportXRTokenFetcher tokenFetcher) {
    return new SportXRViewModel.Factory(sportXRUrlBuilder, tokenFetcher);
  }

  @Override
  public SportXRViewModel.Factory get() {
    return newInstance(sportXRUrlBuilderProvider.get(), tokenFetcherProvider.get());
  }
}
