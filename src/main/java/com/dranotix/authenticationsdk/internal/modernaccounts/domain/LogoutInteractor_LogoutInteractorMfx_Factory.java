/*
 * Supplies LogoutInteractor.LogoutInteractorMfx instances from four stored providers. get()
 * resolves each provider once and forwards the values to newInstance, which calls the constructor,
 * so repeated calls return separate interactors. create constructs the factory statically.
 * newInstance lets a caller that already holds the repository, data, auth repository and consumer
 * key build one directly.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import javax.inject.Provider;

public final class LogoutInteractor_LogoutInteractorMfx_Factory implements Provider<LogoutInteractor.LogoutInteractorMfx> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public LogoutInteractor_LogoutInteractorMfx_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    // The providers are saved as given. A null provider is noticed only when get() calls it, with
    // a NullPointerException.
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractor.LogoutInteractorMfx get() {
    // Java evaluates the arguments left to right: logout repository, data, auth repository, then
    // consumer key, which is the only String and must stay last.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorMfx_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorMfx_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  public static LogoutInteractor.LogoutInteractorMfx newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    // The arguments reach the constructor unchanged and in the same order as this method's
    // parameters.
    return new LogoutInteractor.LogoutInteractorMfx(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
