package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import r80.a_2;

/**
 * Supplies MFATokenFetcher built on the repository from repositoryProvider.
 */
public final class MFATokenFetcher_Factory implements a_2<MFATokenFetcher> {
  private final a_2<MFATokenRepository> repositoryProvider;

  public MFATokenFetcher_Factory(a_2<MFATokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MFATokenFetcher get() {
    // repositoryProvider is read on every call, and nothing is kept between calls.
    return newInstance(repositoryProvider.get());
  }

  public static MFATokenFetcher_Factory create(a_2<MFATokenRepository> repositoryProvider) {
    return new MFATokenFetcher_Factory(repositoryProvider);
  }

  public static MFATokenFetcher newInstance(MFATokenRepository repository) {
    return new MFATokenFetcher(repository);
  }
}
