/*
 * Dagger root component for the ModernAccounts login flow. Its builder takes runtime values as
 * bound instances: Retrofit, consumer key, unique id, environment, context, colors and app name.
 * SingletonModule then binds the shared auth, refresh, logout, user-details and MFA interfaces to
 * ModernAccounts implementations, keeping one instance each per component. The component also
 * exposes builders for its login, logout, details, MFA and refresh subcomponents. Every builder
 * method must be called before build, because Dagger throws at build time when a required bound
 * instance was never set.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey
import com.dranotix.authenticationsdk.internal.di.Qualifiers.AppName
import com.dranotix.authenticationsdk.internal.di.Qualifiers.EncryptedMASharedPreferences
import com.dranotix.authenticationsdk.internal.di.Qualifiers.Environment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.MASharedPreferences
import com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Component(modules = [ModernAccountsComponent.SingletonModule::class])
@AuthenticationSDKScope
internal interface ModernAccountsComponent: SingletonComponentInterface,
    RefreshTokenWrapperProvider, ParentComponent {

    /**
     * Three String instances are bound here. Without the ApiKey, UniqueId and AppName qualifiers,
     * Dagger could not tell them apart and would reject the duplicate String bindings.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        @BindsInstance
        fun consumerKey(@ApiKey consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@UniqueId uniqueId: String): Builder

        @BindsInstance
        fun environment(@Environment environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        @BindsInstance
        fun colors(authenticationColors: TMAuthentication.ColorTheme): Builder

        @BindsInstance
        fun appName(@AppName appName: String): Builder

        fun build(): ModernAccountsComponent
    }

    /**
     * Including CommonModule adds the shared user-details wrapper and the common preference names
     * to this graph.
     */
    @Module(includes = [CommonModule::class])
    interface SingletonModule {
        @Binds
        @AuthenticationSDKScope
        fun bindsAuthRepository(authRepository: ModernAccountsAuthRepository): AuthRepository

        @Binds
        @AuthenticationSDKScope
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: ModernAccountsTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        @AuthenticationSDKScope
        fun bindsLogoutWrapper(logoutWrapper: ModernAccountsLogoutWrapper): LogoutWrapper

        @Binds
        @AuthenticationSDKScope
        fun bindsUserDetailsWrapper(userDetailsWrapper: ModernAccountsDetailsWrapper): UserDetailsWrapper

        @Binds
        @AuthenticationSDKScope
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: ModernAccountsMFATokenVerifierWrapper): DeviceTokenVerifierWrapper

        companion object {

            /**
             * The two names are provided under separate qualifiers, MASharedPreferences and
             * EncryptedMASharedPreferences, so consumers request each one by qualifier rather than
             * by type.
             */
            @Provides
            @MASharedPreferences
            @JvmName("bindsMASharedPreferencesFileName\$authentication_release")
            internal fun bindsMASharedPreferencesFileName(): String {
                return "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
            }

            @Provides
            @EncryptedMASharedPreferences
            @JvmName("bindsOldMASharedPreferencesFileName\$authentication_release")
            internal fun bindsOldMASharedPreferencesFileName(): String {
                return "ModernAccountsAuthPreferencesTMAuthenticationSDK"
            }

        }
    }

    interface ModernAccountsSubcomponentsModule

    /**
     * Each of these returns a subcomponent builder. The subcomponents can inject every binding of
     * this component, including the scoped wrappers above.
     */
    fun modernAccountsLoginComponent(): ModernAccountsLoginComponent.Builder

    fun modernAccountsLogoutComponent(): ModernAccountsLogoutComponent.Builder

    fun modernAccountsUserDetailsComponent(): ModernAccountsDetailsComponent.Builder

    fun modernAccountsMFAComponent(): MFAComponent.Builder

    fun modernAccountsRefreshTokenComponent(): ModernAccountsTokenRefreshComponent.Builder
}
