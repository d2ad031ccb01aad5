/*
 * Supplies LogoutInteractor.LogoutInteractorArchtics instances from four stored providers: the
 * logout repository, data, auth repository and consumer key. Each get() resolves all four once and
 * hands them to newInstance, which runs the constructor, so every call yields a new interactor.
 * create builds the factory statically. newInstance takes resolved values directly.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import javax.inject.Provider;

public final class LogoutInteractor_LogoutInteractorArchtics_Factory implements Provider<LogoutInteractor.LogoutInteractorArchtics> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorArchtics_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    // The four providers are stored without null checks. A null provider fails only when get()
    // dereferences it, with a NullPointerException.
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorArchtics get() {
    // The providers are asked in argument order, left to right. consumerKey is the only String
    // argument, so its provider must stay fourth to line up with the constructor.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorArchtics_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorArchtics_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  public static LogoutInteractor.LogoutInteractorArchtics newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    // The values go to the constructor in the same order they arrive: logout repository, data,
    // auth repository, consumer key.
    return new LogoutInteractor.LogoutInteractorArchtics(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
