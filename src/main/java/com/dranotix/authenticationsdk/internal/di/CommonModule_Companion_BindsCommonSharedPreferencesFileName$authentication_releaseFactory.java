/*
 * Provider<String> that returns the shared preferences file name from CommonModule.Companion and
 * checks that it is not null. The factory is stateless, so one instance in InstanceHolder is
 * shared and create always returns that same object.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory implements Provider<String> {
  @Override
  public String get() {
    return bindsCommonSharedPreferencesFileName$authentication_release();
  }

  public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String bindsCommonSharedPreferencesFileName$authentication_release() {
    String fileName = CommonModule.Companion.bindsCommonSharedPreferencesFileName$authentication_release();
    // Throws NullPointerException if the companion returned null, so a null never enters the
    // graph.
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }

  /**
   * Holder idiom: INSTANCE is created when this class is first initialized, on the first create
   * call.
   */
  public static final class InstanceHolder {
    private static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {}
  }
}
