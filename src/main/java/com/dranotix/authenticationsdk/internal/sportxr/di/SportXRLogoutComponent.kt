/*
 * Assembles the SportXR logout path with Dagger. The builder takes a SportXR, and the module binds
 * the logout interactor and repository to their Impl classes and provides a Retrofit logout
 * service. logoutInteractor() hands back the wired interactor. SportXRLogoutWrapper builds a fresh
 * component on each logout.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [SportXRLogoutComponent.LogoutModule::class])
internal interface SportXRLogoutComponent {
    @Module
    interface LogoutModule {

        @Binds
        fun bindsTokenFetcher(interactor: SportXRLogoutInteractor.Impl): SportXRLogoutInteractor

        @Binds
        fun bindsLoginRepository(repository: SportXRLogoutRepository.Impl): SportXRLogoutRepository

        companion object {
            /**
             * Creates the service from a rebuilt Retrofit pointed at the BaseUrl-qualified string,
             * leaving the parent's shared instance unchanged.
             */
            @Provides
            @JvmName("providesLogoutService\$authentication_release")
            internal fun providesLogoutService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLogoutRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl)
                    .build().create(SportXRLogoutRepository.Service::class.java)
        }
    }

    @Subcomponent.Builder
    interface Builder {
        /**
         * The SportXR is a non-nullable bound instance, so build() fails unless data() was called
         * first.
         */
        @BindsInstance
        fun data(sportXR: SportXR): Builder
        fun build(): SportXRLogoutComponent
    }

    fun logoutInteractor(): SportXRLogoutInteractor
}
