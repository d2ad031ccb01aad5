package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import r80.a_2;

/**
 * Every get() returns a new ArchitcsLoginInteractor. The repository, data and saver are fetched
 * from their providers when get() runs, not when this factory is built.
 */
public final class LoginInteractor_ArchitcsLoginInteractor_Factory implements a_2<LoginInteractor.ArchitcsLoginInteractor> {
  private final a_2<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final a_2<ModernAccountsData> modernAccountsDataProvider;

  private final a_2<AuthDataSaver> authDataSaverProvider;

  /**
   * The providers are stored as given, with no null check. A null provider only fails, with a
   * NullPointerException, on the first get().
   */
  public LoginInteractor_ArchitcsLoginInteractor_Factory(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.ArchitcsLoginInteractor get() {
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_ArchitcsLoginInteractor_Factory create(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_ArchitcsLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  /**
   * This builds the interactor from ready values and bypasses the providers. Arguments must follow
   * the constructor order: repository, data, saver.
   */
  public static LoginInteractor.ArchitcsLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.ArchitcsLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
