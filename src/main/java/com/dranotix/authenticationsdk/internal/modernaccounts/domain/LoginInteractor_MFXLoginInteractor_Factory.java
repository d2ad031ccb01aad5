package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import r80.a_2;

/**
 * Every get() returns a new MFXLoginInteractor. Its three dependencies come from their providers
 * at get() time, not when this factory is created.
 */
public final class LoginInteractor_MFXLoginInteractor_Factory implements a_2<LoginInteractor.MFXLoginInteractor> {
  private final a_2<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final a_2<ModernAccountsData> modernAccountsDataProvider;

  private final a_2<AuthDataSaver> authDataSaverProvider;

  /**
   * The providers are stored unchecked. A null provider throws a NullPointerException only on
   * get().
   */
  public LoginInteractor_MFXLoginInteractor_Factory(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public LoginInteractor.MFXLoginInteractor get() {
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_MFXLoginInteractor_Factory create(
      a_2<ModernAccountsLoginRepository> loginRepositoryProvider,
      a_2<ModernAccountsData> modernAccountsDataProvider,
      a_2<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_MFXLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  /**
   * This builds from ready values without touching the providers. The argument order matches the
   * MFXLoginInteractor constructor.
   */
  public static LoginInteractor.MFXLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new LoginInteractor.MFXLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
