/*
 * Builds ExternalRepositoryImpl objects from an ExternalDataSource and an AuthDataSaver. get()
 * pulls one value from each stored provider and passes them to newInstance, which constructs a
 * fresh repository on every call; create() only wraps the two providers, and newInstance lets
 * callers that already hold the dependencies skip the providers.
 */
package com.dranotix.authenticationsdk.internal.external.domain;

import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import javax.inject.Provider;

public final class ExternalRepositoryImpl_Factory implements Provider<ExternalRepositoryImpl> {
  private final Provider<ExternalDataSource> externalDataSourceProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public ExternalRepositoryImpl_Factory(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.externalDataSourceProvider = externalDataSourceProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public ExternalRepositoryImpl get() {
    // Arguments go in the constructor's order, data source then saver, and the providers are read
    // at each call rather than when the factory is built.
    return newInstance(externalDataSourceProvider.get(), authDataSaverProvider.get());
  }

  public static ExternalRepositoryImpl_Factory create(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new ExternalRepositoryImpl_Factory(externalDataSourceProvider, authDataSaverProvider);
  }

  public static ExternalRepositoryImpl newInstance(ExternalDataSource externalDataSource,
      AuthDataSaver authDataSaver) {
    return new ExternalRepositoryImpl(externalDataSource, authDataSaver);
  }
}
