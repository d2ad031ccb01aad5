/*
 * Supplies the encrypted shared preferences file name as a Provider<String> and reads it from
 * CommonModule.Companion on every get. The factory has no fields, so the one instance held in
 * InstanceHolder serves every caller of create.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory implements Provider<String> {
  @Override
  public String get() {
    return bindsEncryptedCommonSharedPreferencesFileName$authentication_release();
  }

  public static CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String bindsEncryptedCommonSharedPreferencesFileName$authentication_release() {
    String fileName = CommonModule.Companion.bindsEncryptedCommonSharedPreferencesFileName$authentication_release();
    // A null name is rejected here with a NullPointerException. The name is not cached, so each
    // get calls the companion method again.
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }

  /**
   * The JVM loads this class on the first access to INSTANCE. The private constructor prevents the
   * holder itself from being instantiated.
   */
  public static final class InstanceHolder {
    private static final CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {}
  }
}
