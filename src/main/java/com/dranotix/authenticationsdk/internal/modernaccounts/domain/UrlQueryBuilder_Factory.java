/*
 * Builds a UrlQueryBuilder from a unique id string and a deployment environment, asking both
 * Providers again on each get() call and caching nothing.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;

import javax.inject.Provider;

public final class UrlQueryBuilder_Factory implements Provider<UrlQueryBuilder> {
  /**
   * Typed only as Provider<String>, so nothing but the wiring ensures that the string passed in is
   * the unique id.
   */
  private final Provider<String> uniqueIdProvider;

  private final Provider<TMXDeploymentEnvironment> environmentProvider;

  public UrlQueryBuilder_Factory(Provider<String> uniqueIdProvider,
      Provider<TMXDeploymentEnvironment> environmentProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public UrlQueryBuilder get() {
    // Arguments evaluate left to right, so the id is fetched before the environment.
    return newInstance(uniqueIdProvider.get(), environmentProvider.get());
  }

  public static UrlQueryBuilder_Factory create(Provider<String> uniqueIdProvider,
      Provider<TMXDeploymentEnvironment> environmentProvider) {
    return new UrlQueryBuilder_Factory(uniqueIdProvider, environmentProvider);
  }

  public static UrlQueryBuilder newInstance(String uniqueId, TMXDeploymentEnvironment environment) {
    return new UrlQueryBuilder(uniqueId, environment);
  }
}
