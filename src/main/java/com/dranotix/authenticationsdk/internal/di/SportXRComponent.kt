/*
 * Dagger root component for the SportXR login flow. It is built like the ModernAccounts one, plus
 * one extra bound value: the token-service base URL under the BaseUrl qualifier. SingletonModule
 * binds the shared interfaces to SportXR implementations and binds the MFA verifier to
 * DeviceTokenVerifierWrapper.NoImplementation, and no MFA builder is exposed. Unlike the
 * ModernAccounts bindings, these @Binds carry no scope, so each injection may get a new instance
 * unless the implementation class is scoped itself.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

import retrofit2.Retrofit

/**
 * Implementing SingletonComponentInterface lets ComponentProvider store this component in the same
 * map as the ModernAccounts one. Unlike that component, it does not implement ParentComponent.
 */
@Component(modules = [SportXRComponent.SingletonModule::class])
@AuthenticationSDKScope
internal interface SportXRComponent : SingletonComponentInterface, RefreshTokenWrapperProvider {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        @BindsInstance
        fun consumerKey(@Qualifiers.ApiKey consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@Qualifiers.UniqueId uniqueId: String): Builder

        @BindsInstance
        fun environment(@Qualifiers.Environment environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        @BindsInstance
        fun colors(authenticationColors: TMAuthentication.ColorTheme): Builder

        /**
         * ComponentProvider passes the environment's base URL here, followed by the client name
         * and a trailing slash.
         */
        @BindsInstance
        fun baseUrl(@Qualifiers.BaseUrl baseUrl: String): Builder

        @BindsInstance
        fun appName(@Qualifiers.AppName appName: String): Builder

        fun build(): SportXRComponent
    }

    @Module(includes = [CommonModule::class])
    interface SingletonModule {
        @Binds
        fun bindsAuthRepository(authRepository: AuthRepository.AuthRepositoryImpl): AuthRepository

        @Binds
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: SportXRTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(logoutWrapper: SportXRLogoutWrapper): LogoutWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: SportXRDetailsWrapper): UserDetailsWrapper

        /**
         * NoImplementation fills the DeviceTokenVerifierWrapper binding, so anything in this graph
         * that injects the verifier still resolves.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: DeviceTokenVerifierWrapper.NoImplementation): DeviceTokenVerifierWrapper
    }

    @Module(subcomponents = [
        SportXRLoginComponent::class,
        SportXRLogoutComponent::class,
        SportXRDetailsComponent::class,
        SportXRRefreshComponent::class])
    interface SportXRSubcomponentsModule

    /**
     * Builders for the login, logout, details and refresh subcomponents; each subcomponent can
     * inject this component's bindings.
     */
    fun loginComponentBuilder(): SportXRLoginComponent.Builder

    fun logoutComponentBuilder(): SportXRLogoutComponent.Builder

    fun detailsComponentBuilder(): SportXRDetailsComponent.Builder

    fun refreshComponentBuilder(): SportXRRefreshComponent.Builder
}
