/*
 * Supplies ModernAccountsTokenRefresh instances from five stored providers: auth repository,
 * refresh repository, saver, consumer key and data. Each get() resolves all five once and passes
 * them to newInstance, which runs the constructor, so every call returns a new object. create
 * builds the factory statically. newInstance accepts already resolved values.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import javax.inject.Provider;

public final class ModernAccountsTokenRefresh_Factory implements Provider<ModernAccountsTokenRefresh> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  private final Provider<String> consumerKeyProvider;

  private final Provider<ModernAccountsData> dataProvider;

  public ModernAccountsTokenRefresh_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider, Provider<String> consumerKeyProvider,
      Provider<ModernAccountsData> dataProvider) {
    // The five providers are stored without null checks. A null one surfaces only as a
    // NullPointerException when get() calls it.
    this.authRepositoryProvider = authRepositoryProvider;
    this.refreshRepositoryProvider = refreshRepositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ModernAccountsTokenRefresh get() {
    // The providers are queried left to right: auth repository, refresh repository, saver,
    // consumer key, then data. dataProvider's value lands in the last parameter, which newInstance
    // names modernAccountsData.
    return newInstance(authRepositoryProvider.get(), refreshRepositoryProvider.get(), authDataSaverProvider.get(), consumerKeyProvider.get(), dataProvider.get());
  }

  public static ModernAccountsTokenRefresh_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider, Provider<String> consumerKeyProvider,
      Provider<ModernAccountsData> dataProvider) {
    return new ModernAccountsTokenRefresh_Factory(authRepositoryProvider, refreshRepositoryProvider, authDataSaverProvider, consumerKeyProvider, dataProvider);
  }

  /**
   * consumerKey is the only String parameter. The other four have distinct types, so a misplaced
   * argument here fails to compile rather than passing silently.
   */
  public static ModernAccountsTokenRefresh newInstance(AuthRepository authRepository,
      ModernAccountsTokenRefreshRepository refreshRepository, AuthDataSaver authDataSaver,
      String consumerKey, ModernAccountsData modernAccountsData) {
    return new ModernAccountsTokenRefresh(authRepository, refreshRepository, authDataSaver, consumerKey, modernAccountsData);
  }
}
