/*
 * Creates ModernAccountsLoginViewModel objects with a no-argument constructor; every get() builds
 * a new view model, while create() hands back one shared factory.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import javax.inject.Provider;

public final class ModernAccountsLoginViewModel_Factory implements Provider<ModernAccountsLoginViewModel> {
  @Override
  public ModernAccountsLoginViewModel get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel newInstance() {
    return new ModernAccountsLoginViewModel();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory();

    private InstanceHolder() {}
  }
}
