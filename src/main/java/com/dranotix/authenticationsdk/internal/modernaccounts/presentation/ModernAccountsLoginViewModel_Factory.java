package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import r80.a_2;

public final class ModernAccountsLoginViewModel_Factory implements a_2<ModernAccountsLoginViewModel> {
  @Override
  public ModernAccountsLoginViewModel get() {
    // Only the factory is shared; each call still builds a new view model.
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory create() {
    // There is one shared factory, created when InstanceHolder is first touched. JVM class
    // initialization makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel newInstance() {
    return new ModernAccountsLoginViewModel();
  }

  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory();

    private InstanceHolder() {}
  }
}
