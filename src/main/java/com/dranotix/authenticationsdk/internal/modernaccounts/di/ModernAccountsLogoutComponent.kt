/*
 * Wires the logout path on the same pattern as login. A parent component gives builders for
 * Archtics, host and MFX subcomponents, each fed ModernAccountsData and scoped with
 * ModernAccountsScope. The parent module binds the logout repository to its implementation and
 * creates the Retrofit service that all three share. Each subcomponent installs one module that
 * binds LogoutInteractor to its backend's implementation. Callers obtain that interactor through
 * the logoutInteractor provision method inherited from BaseSubComponent.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

internal interface ModernAccountsLogoutComponent {

    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }

    /**
     * This is a provision method rather than member injection, so callers pull the interactor
     * directly from a built subcomponent.
     */
    interface BaseSubComponent {
        fun logoutInteractor(): LogoutInteractor
    }

    /**
     * Build one subcomponent per backend logout, calling the data setter before build.
     */
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder
    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder
    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder

    @Module
    interface LogoutModule {
        /**
         * Any request for ModernAccountsLogoutRepository receives the Impl class, which can depend
         * on the Service provided below.
         */
        @Binds
        fun logoutRepository(logoutRepositoryImpl: ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl): ModernAccountsLogoutRepository

        companion object {
            @Provides
            @JvmName("providesLogoutRepository\$authentication_release")
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service {
                return retrofit.create(ModernAccountsLogoutRepository.Service::class.java)
            }
        }
    }

    interface ArchticsSubcomponentModule

    interface HostSubcomponentModule

    interface MfxSubcomponentModule

    //scope mfx
    @Module
    interface MfxModule {
        /**
         * Each of these three modules holds exactly one binding, so the installed module alone
         * decides which LogoutInteractor a subcomponent returns.
         */
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorMfx): LogoutInteractor
    }

    //scope host
    @Module
    interface HostModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorHost): LogoutInteractor
    }

    //scope archtics
    @Module
    interface ArchticsModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorArchtics): LogoutInteractor
    }


    @ModernAccountsScope
    @Subcomponent(modules = [MfxModule::class])
    interface MfxSubcomponentLogout : BaseSubComponent {
        interface Builder {
            fun data(data: ModernAccountsData): Builder
            fun build(): MfxSubcomponentLogout
        }
    }

    //scope host
    @ModernAccountsScope
    @Subcomponent(modules = [HostModule::class])
    interface HostSubcomponentLogout : BaseSubComponent {
        interface Builder {
            fun data(data: ModernAccountsData): Builder
            fun build(): HostSubcomponentLogout
        }
    }

    @ModernAccountsScope
    @Subcomponent(modules = [ArchticsModule::class])
    interface ArchticsSubcomponent : BaseSubComponent {
        interface Builder {
            fun data(data: ModernAccountsData): Builder
            fun build(): ArchticsSubcomponent
        }
    }
}
