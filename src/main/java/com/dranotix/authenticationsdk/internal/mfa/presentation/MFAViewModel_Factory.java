package com.dranotix.authenticationsdk.internal.mfa.presentation;

import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;

import r80.a_2;

/**
 * Supplies an MFAViewModel from a CookieResolver, an MFATokenFetcher, a
 * DeviceVerificationInteractor and a WebViewClientErrorHandler.
 */
public final class MFAViewModel_Factory implements a_2<MFAViewModel> {
  private final a_2<CookieResolver> cookieResolverProvider;

  private final a_2<MFATokenFetcher> tokenFetcherProvider;

  private final a_2<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  private final a_2<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  /**
   * The four providers are only stored here. None is read until get(), so building this factory
   * creates no dependencies.
   */
  public MFAViewModel_Factory(a_2<CookieResolver> cookieResolverProvider,
      a_2<MFATokenFetcher> tokenFetcherProvider,
      a_2<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      a_2<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel get() {
    // Each call reads all four providers and returns a new MFAViewModel. The argument order must
    // match the MFAViewModel constructor.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory create(a_2<CookieResolver> cookieResolverProvider,
      a_2<MFATokenFetcher> tokenFetcherProvider,
      a_2<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      a_2<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    return new MFAViewModel_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  /**
   * Static entry point for callers that already hold the four dependencies.
   */
  public static MFAViewModel newInstance(CookieResolver cookieResolver, MFATokenFetcher tokenFetcher,
      DeviceVerificationInteractor deviceVerificationInteractor,
      WebViewClientErrorHandler webViewClientErrorHandler) {
    return new MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}
