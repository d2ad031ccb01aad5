/*
 * Builds AuthRepository.AuthRepositoryImpl from an application Context and two String file names,
 * all read from injected providers. get() resolves the three providers on each call and hands them
 * to newInstance, which constructs a new repository every time.
 */
package com.dranotix.authenticationsdk.internal.login.data;

import android.content.Context;

import javax.inject.Provider;

public final class AuthRepository_AuthRepositoryImpl_Factory implements Provider<AuthRepository.AuthRepositoryImpl> {
  private final Provider<Context> applicationContextProvider;

  /**
   * Both file-name providers have type String, so the compiler cannot tell them apart; wiring them
   * in the wrong order would build a repository with the encrypted and plain file names swapped.
   */
  private final Provider<String> encryptedSharedPrefFileNameProvider;

  private final Provider<String> sharedPrefFileNameProvider;

  public AuthRepository_AuthRepositoryImpl_Factory(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public AuthRepository.AuthRepositoryImpl get() {
    // Order matters: the encrypted file name is the second argument and the plain one the third,
    // matching the constructor.
    return newInstance(applicationContextProvider.get(), encryptedSharedPrefFileNameProvider.get(), sharedPrefFileNameProvider.get());
  }

  public static AuthRepository_AuthRepositoryImpl_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    return new AuthRepository_AuthRepositoryImpl_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
  }

  public static AuthRepository.AuthRepositoryImpl newInstance(Context applicationContext,
      String encryptedSharedPrefFileName, String sharedPrefFileName) {
    return new AuthRepository.AuthRepositoryImpl(applicationContext, encryptedSharedPrefFileName, sharedPrefFileName);
  }
}
