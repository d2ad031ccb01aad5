package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;

import r80.a_2;

public final class UrlQueryBuilder_Factory implements a_2<UrlQueryBuilder> {
  /**
   * This is typed only as String, so the compiler cannot tell it from any other String source. The
   * wiring must pass the unique-id source here.
   */
  private final a_2<String> uniqueIdProvider;

  private final a_2<TMXDeploymentEnvironment> environmentProvider;

  public UrlQueryBuilder_Factory(a_2<String> uniqueIdProvider,
      a_2<TMXDeploymentEnvironment> environmentProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public UrlQueryBuilder get() {
    // Java evaluates arguments left to right, so uniqueIdProvider is queried before
    // environmentProvider, once each per call.
    return newInstance(uniqueIdProvider.get(), environmentProvider.get());
  }

  public static UrlQueryBuilder_Factory create(a_2<String> uniqueIdProvider,
      a_2<TMXDeploymentEnvironment> environmentProvider) {
    return new UrlQueryBuilder_Factory(uniqueIdProvider, environmentProvider);
  }

  public static UrlQueryBuilder newInstance(String uniqueId, TMXDeploymentEnvironment environment) {
    return new UrlQueryBuilder(uniqueId, environment);
  }
}
