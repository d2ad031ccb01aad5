/*
 * Supplies the file name for the modern-accounts shared preferences: the static method reads it
 * from ModernAccountsComponent.SingletonModule.Companion and checks it is not null, while create()
 * hands out one shared factory whose get() calls that same method.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory
  implements Provider
{
  public static String bindsMASharedPreferencesFileName$authentication_release()
  {
    // Read anew on every call; nothing is cached here.
    String fileName = ModernAccountsComponent.SingletonModule.Companion.bindsMASharedPreferencesFileName$authentication_release();
    // rejects a null file name
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }
  
  public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory create()
  {
    return InstanceHolder.getInstance();
  }
  
  @Override
  public String get()
  {
    return bindsMASharedPreferencesFileName$authentication_release();
  }
  
  public static final class InstanceHolder
  {
    /**
     * Created when InstanceHolder is first loaded, which the JVM does once and thread-safely, so
     * create() always returns the same object.
     */
    private static final ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory();
    
    private InstanceHolder()
    {
    }
    
    public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory getInstance()
    {
      return INSTANCE;
    }
  }
}
