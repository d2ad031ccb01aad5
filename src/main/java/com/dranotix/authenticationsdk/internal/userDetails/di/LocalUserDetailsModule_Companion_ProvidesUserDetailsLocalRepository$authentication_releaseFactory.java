/*
 * Supplies a UserDetailsLocalRepository by handing the application Context to
 * LocalUserDetailsModule.Companion and returning what it builds. Unlike
 * UserDetailsLocalRepository_Impl_Factory, it yields the UserDetailsLocalRepository type rather
 * than its Impl. The value is also checked for null before it is returned.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory implements Provider<UserDetailsLocalRepository> {
  private final Provider<Context> applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory create(
      Provider<Context> applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$authentication_release(
      Context applicationContext) {
    UserDetailsLocalRepository repository = LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$authentication_release(applicationContext);
    // checkNotNullFromProvides throws a NullPointerException if the module returned null, so this
    // path never hands out a null repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public UserDetailsLocalRepository get() {
    return providesUserDetailsLocalRepository$authentication_release(applicationContextProvider.get());
  }
}
