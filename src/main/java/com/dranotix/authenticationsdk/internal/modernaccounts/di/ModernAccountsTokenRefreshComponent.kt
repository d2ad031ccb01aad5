/*
 * Builds the token refresh object for one set of ModernAccountsData. The data is passed to the
 * builder, and tokenRefresh() returns the ModernAccountsTokenRefresh. The module binds the
 * repository interface to its Impl class, whose network calls go through a Retrofit-generated
 * Service. Unlike login and logout, there are no per-backend subcomponents here.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

internal interface ModernAccountsTokenRefreshComponent {
    fun tokenRefresh(): ModernAccountsTokenRefresh

    interface Builder {
        fun data(data: ModernAccountsData): Builder
        fun build(): ModernAccountsTokenRefreshComponent
    }

    @Module
    interface TokenRefreshModule {
        @Binds
        fun bindsModernAccountsTokenRefreshRepository(modernAccountsTokenRefreshRepository: ModernAccountsTokenRefreshRepository.Impl): ModernAccountsTokenRefreshRepository

        companion object {

            @Provides
            @JvmName("providesRefreshRepository\$authentication_release")
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service {
                return retrofit.create(ModernAccountsTokenRefreshRepository.Service::class.java)
            }
        }
    }
}
