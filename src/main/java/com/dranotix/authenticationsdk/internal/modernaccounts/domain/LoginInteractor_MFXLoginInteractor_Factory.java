/*
 * Supplies LoginInteractor.MFXLoginInteractor instances. get() resolves the three stored providers
 * once each and passes the values to newInstance, which calls the constructor, so repeated get()
 * calls give separate interactors. create offers a static path to a factory. newInstance lets
 * callers skip the providers when they already have the three dependencies.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import javax.inject.Provider;

public final class LoginInteractor_MFXLoginInteractor_Factory implements Provider<LoginInteractor.MFXLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public LoginInteractor_MFXLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    // The providers are kept as given, without null checks. A null one is only noticed when get()
    // calls it, with a NullPointerException.
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.MFXLoginInteractor get() {
    // The providers are called left to right (repository, data, saver), matching the parameter
    // order of newInstance.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_MFXLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_MFXLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  public static LoginInteractor.MFXLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.MFXLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
