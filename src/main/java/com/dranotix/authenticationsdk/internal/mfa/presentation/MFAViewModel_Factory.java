/*
 * Builds an MFAViewModel directly from a CookieResolver, an MFATokenFetcher, a
 * DeviceVerificationInteractor and a WebViewClientErrorHandler. The providers are kept from
 * construction; each get() reads every provider once and hands the results to newInstance, which
 * constructs a new view model, so two calls give two view models. Unlike
 * MFAViewModel_Factory_Factory, which produces MFAViewModel.Factory, this class yields the view
 * model itself.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;

import javax.inject.Provider;

public final class MFAViewModel_Factory implements Provider<MFAViewModel> {
  private final Provider<CookieResolver> cookieResolverProvider;

  private final Provider<MFATokenFetcher> tokenFetcherProvider;

  private final Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  private final Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  public MFAViewModel_Factory(Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel get() {
    // Providers run left to right in argument order, resolver first and error handler last; a
    // provider that throws stops the build before the later ones are read.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory create(Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    return new MFAViewModel_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  /**
   * Static path for callers that already hold the four dependencies; it skips the providers and
   * still builds a fresh view model.
   */
  public static MFAViewModel newInstance(CookieResolver cookieResolver, MFATokenFetcher tokenFetcher,
      DeviceVerificationInteractor deviceVerificationInteractor,
      WebViewClientErrorHandler webViewClientErrorHandler) {
    return new MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}
