package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import r80.a_2;

/**
 * Every get() returns a new LogoutInteractorMfx. All four dependencies are read from their
 * providers at that moment, not at construction.
 */
public final class LogoutInteractor_LogoutInteractorMfx_Factory implements a_2<LogoutInteractor.LogoutInteractorMfx> {
  private final a_2<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final a_2<ModernAccountsData> modernAccountsDataProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<String> consumerKeyProvider;

  /**
   * The providers are kept unchecked. A null one fails with a NullPointerException only on get().
   */
  public LogoutInteractor_LogoutInteractorMfx_Factory(
      a_2<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthRepository> authRepositoryProvider, a_2<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorMfx get() {
    // Each call reads each provider once, in constructor order. Earlier interactors keep the
    // values they were built with.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorMfx_Factory create(
      a_2<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthRepository> authRepositoryProvider, a_2<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorMfx_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * This skips the providers. Arguments follow the constructor: logout repository, data, auth
   * repository, consumer key.
   */
  public static LogoutInteractor.LogoutInteractorMfx newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    return new LogoutInteractor.LogoutInteractorMfx(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
