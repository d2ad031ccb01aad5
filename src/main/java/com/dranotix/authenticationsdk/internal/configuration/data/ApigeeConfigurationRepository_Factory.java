/*
 * Provider that builds a new ApigeeConfigurationRepository from a Retrofit and a HeadersBuilder
 * each time get is called. create only wraps the two providers. newInstance lets a caller
 * construct the repository from values it already holds.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApigeeConfigurationRepository_Factory implements Provider<ApigeeConfigurationRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  public ApigeeConfigurationRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.retrofitProvider = retrofitProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ApigeeConfigurationRepository get() {
    // Both dependencies are fetched on every call, so each get returns a separate repository.
    return newInstance(retrofitProvider.get(), headersBuilderProvider.get());
  }

  public static ApigeeConfigurationRepository_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    return new ApigeeConfigurationRepository_Factory(retrofitProvider, headersBuilderProvider);
  }

  /**
   * Argument order matches the repository constructor: retrofit first, then headersBuilder.
   */
  public static ApigeeConfigurationRepository newInstance(Retrofit retrofit,
      HeadersBuilder headersBuilder) {
    return new ApigeeConfigurationRepository(retrofit, headersBuilder);
  }
}
