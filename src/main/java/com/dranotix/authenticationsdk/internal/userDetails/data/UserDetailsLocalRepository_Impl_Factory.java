package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import r80.a_2;

/**
 * Creates a new UserDetailsLocalRepository.Impl on each get() call, passing the supplied context
 * through unchanged.
 */
public final class UserDetailsLocalRepository_Impl_Factory implements a_2<UserDetailsLocalRepository.Impl> {
  private final a_2<Context> applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(
      a_2<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      a_2<Context> applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  /**
   * Usable without a provider when a context is already at hand.
   */
  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    return newInstance(applicationContextProvider.get());
  }
}
