/*
 * Creates ModernAccountsLoginViewModel.Factory objects; get() and newInstance() both construct a
 * new Factory each time, so only this provider is shared, not the Factory it returns.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import javax.inject.Provider;

public final class ModernAccountsLoginViewModel_Factory_Factory implements Provider<ModernAccountsLoginViewModel.Factory> {
  @Override
  public ModernAccountsLoginViewModel.Factory get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory_Factory create() {
    // Returns the same provider on every call, built once when InstanceHolder is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel.Factory newInstance() {
    return new ModernAccountsLoginViewModel.Factory();
  }

  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory_Factory();

    private InstanceHolder() {}
  }
}
