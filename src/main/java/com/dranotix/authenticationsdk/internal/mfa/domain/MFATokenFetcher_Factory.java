/*
 * Builds an MFATokenFetcher around the MFATokenRepository from repositoryProvider; each get()
 * reads the provider once and constructs a new fetcher, with no caching in this class.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import javax.inject.Provider;

public final class MFATokenFetcher_Factory implements Provider<MFATokenFetcher> {
  private final Provider<MFATokenRepository> repositoryProvider;

  public MFATokenFetcher_Factory(Provider<MFATokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MFATokenFetcher get() {
    return newInstance(repositoryProvider.get());
  }

  public static MFATokenFetcher_Factory create(Provider<MFATokenRepository> repositoryProvider) {
    return new MFATokenFetcher_Factory(repositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static MFATokenFetcher newInstance(MFATokenRepository repository) {
    return new MFATokenFetcher(repository);
  }
}
