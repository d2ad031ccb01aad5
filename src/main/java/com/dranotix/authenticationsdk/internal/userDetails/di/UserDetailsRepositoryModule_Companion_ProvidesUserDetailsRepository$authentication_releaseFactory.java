/*
 * Exposes the module's Retrofit-backed UserDetailsRepository.Service as a javax.inject Provider. A
 * factory that takes a Provider of that service can then obtain it without handling Retrofit
 * itself.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Turns the Retrofit value from retrofitProvider into UserDetailsRepository.Service through
 * UserDetailsRepositoryModule.Companion.
 */
public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory implements Provider<UserDetailsRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication_release(
      Retrofit retrofit) {
    UserDetailsRepository.Service service = UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication_release(retrofit);
    // A null from the module stops here with a NullPointerException instead of travelling on to
    // whatever consumes the service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public UserDetailsRepository.Service get() {
    return providesUserDetailsRepository$authentication_release(retrofitProvider.get());
  }
}
