/*
 * Declares the Dagger graph for the login screen. A parent component hands out builders for three
 * scoped subcomponents (Archtics, host and MFX), and each builder takes ModernAccountsData before
 * build. The parent-level module supplies what all three share: the Custom Tabs client and the
 * login repository backed by a Retrofit service. Each subcomponent's own module picks which
 * LoginInteractor and UrlBuilder implementations are bound. Every subcomponent inherits the same
 * injection method, so the screen receives the interactor and URL builder of whichever
 * subcomponent injects it.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

internal interface ModernAccountsLoginComponent {
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }

    /**
     * Shared by all three subcomponents, so the screen can be injected through any of them with
     * the same call.
     */
    interface ModernAccountsBaseComponent {
        fun injectModernAccountsScreen(modernAccountsLoginScreen: ModernAccountsLoginScreen)
    }

    /**
     * Each call returns a builder that needs modernAccountsData set before build, and each built
     * subcomponent holds its own ModernAccountsScope instances.
     */
    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder
    fun hostSubcomponent(): ModernAccountsHostComponent.Builder
    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

    @Module
    interface ModernAccountsModule {

        companion object {

            /**
             * Passes the injected color theme straight to the client; the method carries no scope,
             * so each request creates a new client.
             */
            @Provides
            @JvmName("providesChromeCustomTabsClient\$authentication_release")
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient {
                return ChromeCustomTabsClient(colorTheme)
            }

            /**
             * Retrofit generates the Service implementation from the annotated interface, using
             * the base URL and converters of the injected Retrofit instance.
             */
            @Provides
            @JvmName("providesLoginRepository\$authentication_release")
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service {
                return retrofit.create(ModernAccountsLoginRepository.Service::class.java)
            }
        }

        /**
         * Any request for ModernAccountsLoginRepository receives the LoginRepository
         * implementation, which can depend on the Service provided above.
         */
        @Binds
        fun loginRepository(loginRepositoryImpl: ModernAccountsLoginRepository.LoginRepository): ModernAccountsLoginRepository
    }

    interface ArchticsModule

    interface HostModule

    interface MFXModule

    //scope archtics
    @Module
    interface ModernAccountsArchticsModule {
        /**
         * Within the Archtics subcomponent, every LoginInteractor or UrlBuilder request resolves
         * to these Archtics implementations.
         */
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.ArchitcsLoginInteractor): LoginInteractor

        @Binds
        fun urlBuilder(modernAccountsUrlBuilder: UrlBuilder.ArchticsModernAccountsUrlBuilder): UrlBuilder
    }

    //scope host
    @Module
    interface ModernAccountsHostModule {
        /**
         * These are the host subcomponent's counterparts of the Archtics bindings.
         */
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.HostLoginInteractor): LoginInteractor

        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder
    }

    //scope mfx
    @Module
    interface ModernAccountsMFXModule {
        /**
         * MFX has its own interactor but shares the host URL builder with the host subcomponent.
         */
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.MFXLoginInteractor): LoginInteractor

        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder
    }

    /**
     * Only the Archtics module is installed here, so the host and MFX bindings are not visible in
     * this graph.
     */
    @ModernAccountsScope
    @Subcomponent(modules = [ModernAccountsArchticsModule::class])
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {
        interface Builder {
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsArchticsComponent
        }
    }

    @ModernAccountsScope
    @Subcomponent(modules = [ModernAccountsHostModule::class])
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {
        interface Builder {
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsHostComponent
        }
    }

    @ModernAccountsScope
    @Subcomponent(modules = [ModernAccountsMFXModule::class])
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {
        interface Builder {
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsMFXComponent
        }
    }
}
