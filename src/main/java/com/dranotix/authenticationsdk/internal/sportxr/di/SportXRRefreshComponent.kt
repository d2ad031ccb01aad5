/*
 * Assembles SportXR token refresh with Dagger. The builder takes a SportXR, and the module binds
 * the refresh repository to its Impl and provides a Retrofit refresh service. refreshInteractor()
 * exposes the SportXRTokenRefresh that SportXRTokenRefreshWrapper calls.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [SportXRRefreshComponent.RefreshModule::class])
internal interface SportXRRefreshComponent {
    @Module
    interface RefreshModule {

        @Binds
        fun bindsRefreshRepository(repository: SportXRRefreshRepository.Impl): SportXRRefreshRepository

        companion object {
            /**
             * The shared Retrofit is copied with the qualified base URL swapped in, so other
             * services built from the parent instance keep their own URL.
             */
            @Provides
            @JvmName("providesRefreshService\$authentication_release")
            internal fun providesRefreshService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRRefreshRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl)
                    .build().create(SportXRRefreshRepository.Service::class.java)
        }
    }

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun data(sportXR: SportXR): Builder
        fun build(): SportXRRefreshComponent
    }

    fun refreshInteractor(): SportXRTokenRefresh
}
