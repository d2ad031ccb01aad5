/*
 * Wires the SportXR login screen with Dagger. The builder takes a SportXR instance. The module
 * binds the token fetcher and login repository interfaces to their Impl classes and provides a
 * custom tabs client and a Retrofit login service. Calling injectSportXRScreen fills the screen's
 * injected members from this graph.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * Retrofit, the BaseUrl-qualified string and the color theme are not provided by this module, so
 * they must come from the parent component.
 */
@Subcomponent(modules = [SportXRLoginComponent.LoginModule::class])
internal interface SportXRLoginComponent {
    @Module
    interface LoginModule {

        @Binds
        fun bindsTokenFetcher(fetcher: SportXRTokenFetcher.Impl): SportXRTokenFetcher

        @Binds
        fun bindsLoginRepository(repository: SportXRLoginRepository.Impl): SportXRLoginRepository

        companion object {
            @Provides
            @JvmName("providesChromeCustomTabsClient\$authentication_release")
            internal fun providesChromeCustomTabsClient(
                colorTheme: TMAuthentication.ColorTheme
            ): ChromeCustomTabsClient {
                return ChromeCustomTabsClient(colorTheme)
            }

            /**
             * Works on a rebuilt copy of the shared Retrofit pointed at the qualified base URL, so
             * the parent's instance keeps its own base URL.
             */
            @Provides
            @JvmName("providesLoginService\$authentication_release")
            internal fun providesLoginService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLoginRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl)
                    .build().create(SportXRLoginRepository.Service::class.java)
        }
    }

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun data(sportXR: SportXR): Builder
        fun build(): SportXRLoginComponent
    }

    fun injectSportXRScreen(screen: SportXRLoginScreen)
}
