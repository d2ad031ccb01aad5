/*
 * Provides the CookieManager from the MFA module's companion, refusing null. The factory holds no
 * state, so one shared instance, reached through create(), serves all callers.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory implements Provider<CookieManager> {
  @Override
  public CookieManager get() {
    return providesCookieManager();
  }

  public static MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Dagger's check throws NullPointerException when the module method returns null, so a null
   * never leaves this method.
   */
  public static CookieManager providesCookieManager() {
    CookieManager manager = MFAComponent.MFAModule.Companion.providesCookieManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialised on the first create() call; the JVM
     * makes that initialisation thread-safe.
     */
    private static final MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory INSTANCE = new MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory();

    private InstanceHolder() {}

    public static MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory getInstance() {
      return INSTANCE;
    }
  }
}
