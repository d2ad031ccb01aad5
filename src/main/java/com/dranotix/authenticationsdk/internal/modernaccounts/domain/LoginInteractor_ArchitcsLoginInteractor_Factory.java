/*
 * Supplies LoginInteractor.ArchitcsLoginInteractor instances from three stored providers. Each
 * get() pulls one value from every provider and passes them to newInstance, which runs the
 * constructor, so every call returns a new interactor. create is a static way to build the factory
 * itself. newInstance can be called directly when the repository, data and saver are already at
 * hand.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import javax.inject.Provider;

public final class LoginInteractor_ArchitcsLoginInteractor_Factory implements Provider<LoginInteractor.ArchitcsLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_ArchitcsLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    // The providers are stored without checks, so a null provider fails only when get()
    // dereferences it, with a NullPointerException.
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.ArchitcsLoginInteractor get() {
    // Java evaluates arguments left to right, so the repository provider is asked first, then the
    // data provider, then the saver provider.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_ArchitcsLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_ArchitcsLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  public static LoginInteractor.ArchitcsLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.ArchitcsLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
