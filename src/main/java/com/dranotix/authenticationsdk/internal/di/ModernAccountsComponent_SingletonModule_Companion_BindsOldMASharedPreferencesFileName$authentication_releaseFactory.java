/*
 * Supplies a String file name by calling the companion of ModernAccountsComponent.SingletonModule
 * and refusing a null result; get() just forwards to the static method, and one shared factory
 * object is handed out through the nested holder class.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory implements Provider<String> {
  @Override
  public String get() {
    return bindsOldMASharedPreferencesFileName$authentication_release();
  }

  public static ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static String bindsOldMASharedPreferencesFileName$authentication_release() {
    String fileName = ModernAccountsComponent.SingletonModule.Companion.bindsOldMASharedPreferencesFileName$authentication_release();
    // Ensures the provided value is not null
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the JVM does only once, so every
     * create() returns this same object.
     */
    private static final ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {
    }

    public static ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
