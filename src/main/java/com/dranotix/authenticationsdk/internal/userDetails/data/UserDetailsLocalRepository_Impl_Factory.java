/*
 * Builds a UserDetailsLocalRepository.Impl from an application Context. get pulls the Context from
 * its provider on each call and passes it to newInstance, so every call yields a new Impl.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import javax.inject.Provider;

public final class UserDetailsLocalRepository_Impl_Factory implements Provider<UserDetailsLocalRepository.Impl> {
  private final Provider<Context> applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  /**
   * The Context is passed through unchanged, and no null check is made on the result. The
   * module-based provider of UserDetailsLocalRepository does check its result for null.
   */
  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    return newInstance(applicationContextProvider.get());
  }
}
