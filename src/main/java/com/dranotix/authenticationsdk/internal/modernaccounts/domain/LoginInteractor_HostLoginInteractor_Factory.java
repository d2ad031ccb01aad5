/*
 * Supplies LoginInteractor.HostLoginInteractor instances from three stored providers. Each get()
 * takes one value from each provider and forwards them to newInstance, whose constructor call
 * makes every result a new interactor. create wraps the constructor as a static method.
 * newInstance serves callers that already hold a repository, data object and saver.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import javax.inject.Provider;

public final class LoginInteractor_HostLoginInteractor_Factory implements Provider<LoginInteractor.HostLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_HostLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    // Nothing here checks for null, so a null provider passed in only shows up as a
    // NullPointerException on the first get().
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.HostLoginInteractor get() {
    // The arguments are evaluated left to right: repository provider first, data provider second
    // and saver provider last.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_HostLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_HostLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  public static LoginInteractor.HostLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.HostLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
