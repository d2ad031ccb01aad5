/*
 * Supplies LogoutInteractor.LogoutInteractorHost instances. The factory holds providers for the
 * logout repository, data, auth repository and consumer key. Each get() resolves every one of them
 * once and passes the results to newInstance, whose constructor call makes each result a new
 * interactor. create is the static route to a factory. newInstance skips the providers entirely.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import javax.inject.Provider;

public final class LogoutInteractor_LogoutInteractorHost_Factory implements Provider<LogoutInteractor.LogoutInteractorHost> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorHost_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    // No null checks are made here, so a null provider surfaces only as a NullPointerException
    // when get() runs.
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorHost get() {
    // The arguments are evaluated left to right, so the logout repository provider is called first
    // and the consumer key provider last. The single String value must stay in the fourth
    // position.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorHost_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorHost_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  public static LogoutInteractor.LogoutInteractorHost newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    // The parameter order here mirrors the constructor, so reordering either side changes which
    // value each field receives.
    return new LogoutInteractor.LogoutInteractorHost(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
