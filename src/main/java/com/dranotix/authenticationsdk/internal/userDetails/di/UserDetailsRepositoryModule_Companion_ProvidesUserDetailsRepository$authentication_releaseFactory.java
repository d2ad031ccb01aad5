package com.dranotix.authenticationsdk.internal.userDetails.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import oh0.a0_2;

import r80.a_2;

/**
 * Turns the a0_2 value from retrofitProvider into UserDetailsRepository.Service through
 * UserDetailsRepositoryModule.Companion.
 */
public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory implements a_2<UserDetailsRepository.Service> {
  private final a_2<a0_2> retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(
      a_2<a0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory create(
      a_2<a0_2> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(retrofitProvider);
  }

  /**
   * The service is passed to v_2.F before it is returned, in the same way as the local repository
   * factory in this package.
   */
  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication_release(
      a0_2 retrofit) {
    UserDetailsRepository.Service service = UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication_release(retrofit);
    v_2.F(service);
    return service;
  }

  /**
   * The provider is read anew on each call.
   */
  @Override
  public UserDetailsRepository.Service get() {
    return providesUserDetailsRepository$authentication_release(retrofitProvider.get());
  }
}
