/*
 * Fills the dependency fields of a TMAuthentication.Builder for Dagger member injection. Six
 * providers are stored at construction and none is called until injectMembers runs. injectMembers
 * then asks each provider for one value, in a fixed order, and passes it to a static setter that
 * writes straight into the builder's field. The static inject methods can also be called alone to
 * set one field. The builder's fields must be visible from this package, because they are assigned
 * directly.
 */
package com.dranotix.authenticationsdk;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TMAuthentication_Builder_MembersInjector implements MembersInjector<TMAuthentication.Builder> {
  /**
   * Each provider is read only in injectMembers, once per builder injected. Whether builders end
   * up sharing an instance depends on how that provider is scoped.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LogoutWrapper> logoutWrapperProvider;

  private final Provider<UserDetailsWrapper> userDetailsWrapperProvider;

  private final Provider<RefreshTokenWrapper> refreshTokenWrapperProvider;

  private final Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider;

  private final Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider;

  public TMAuthentication_Builder_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutWrapper> logoutWrapperProvider,
      Provider<UserDetailsWrapper> userDetailsWrapperProvider,
      Provider<RefreshTokenWrapper> refreshTokenWrapperProvider,
      Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider,
      Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.logoutWrapperProvider = logoutWrapperProvider;
    this.userDetailsWrapperProvider = userDetailsWrapperProvider;
    this.refreshTokenWrapperProvider = refreshTokenWrapperProvider;
    this.mfaTokenVerifierWrapperProvider = mfaTokenVerifierWrapperProvider;
    this.localUserDetailsWrapperProvider = localUserDetailsWrapperProvider;
  }

  /**
   * Does the same as the constructor and returns the result as the MembersInjector interface. The
   * providers are only stored here, so no dependency is built yet.
   */
  public static MembersInjector<TMAuthentication.Builder> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutWrapper> logoutWrapperProvider,
      Provider<UserDetailsWrapper> userDetailsWrapperProvider,
      Provider<RefreshTokenWrapper> refreshTokenWrapperProvider,
      Provider<DeviceTokenVerifierWrapper> mfaTokenVerifierWrapperProvider,
      Provider<LocalUserDetailsWrapper> localUserDetailsWrapperProvider) {
    return new TMAuthentication_Builder_MembersInjector(authRepositoryProvider, logoutWrapperProvider, userDetailsWrapperProvider, refreshTokenWrapperProvider, mfaTokenVerifierWrapperProvider, localUserDetailsWrapperProvider);
  }

  @Override
  public void injectMembers(TMAuthentication.Builder instance) {
    // Providers are called in field order. If one get() throws, the fields set before it stay set
    // and the later fields are left as they were.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectLogoutWrapper(instance, logoutWrapperProvider.get());
    injectUserDetailsWrapper(instance, userDetailsWrapperProvider.get());
    injectRefreshTokenWrapper(instance, refreshTokenWrapperProvider.get());
    injectMfaTokenVerifierWrapper(instance, mfaTokenVerifierWrapperProvider.get());
    injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null from the provider is stored as it is.
   */
  public static void injectAuthRepository(TMAuthentication.Builder instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectLogoutWrapper(TMAuthentication.Builder instance,
      LogoutWrapper logoutWrapper) {
    instance.logoutWrapper = logoutWrapper;
  }

  public static void injectUserDetailsWrapper(TMAuthentication.Builder instance,
      UserDetailsWrapper userDetailsWrapper) {
    instance.userDetailsWrapper = userDetailsWrapper;
  }

  public static void injectRefreshTokenWrapper(TMAuthentication.Builder instance,
      RefreshTokenWrapper refreshTokenWrapper) {
    instance.refreshTokenWrapper = refreshTokenWrapper;
  }

  /**
   * Takes a DeviceTokenVerifierWrapper and stores it under the mfaTokenVerifierWrapper name that
   * the builder's field uses.
   */
  public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder instance,
      DeviceTokenVerifierWrapper mfaTokenVerifierWrapper) {
    instance.mfaTokenVerifierWrapper = mfaTokenVerifierWrapper;
  }

  public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder instance,
      LocalUserDetailsWrapper localUserDetailsWrapper) {
    instance.localUserDetailsWrapper = localUserDetailsWrapper;
  }
}
