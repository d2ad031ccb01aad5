package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import r80.a_2;

/**
 * Every get() returns a new HostLoginInteractor. The repository, data and saver are fetched from
 * their providers when get() runs, not at construction.
 */
public final class LoginInteractor_HostLoginInteractor_Factory implements a_2<LoginInteractor.HostLoginInteractor> {
  private final a_2<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final a_2<ModernAccountsData> modernAccountsDataProvider;

  private final a_2<AuthDataSaver> authDataSaverProvider;

  /**
   * The providers are kept without null checks. A null one surfaces as a NullPointerException only
   * when get() calls it.
   */
  public LoginInteractor_HostLoginInteractor_Factory(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.HostLoginInteractor get() {
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_HostLoginInteractor_Factory create(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_HostLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  /**
   * This skips the providers entirely. Callers pass the repository, data and saver in the
   * constructor's order.
   */
  public static LoginInteractor.HostLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.HostLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
