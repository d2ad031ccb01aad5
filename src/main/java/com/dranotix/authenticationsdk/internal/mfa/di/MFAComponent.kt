/*
 * Declares the dependency graph for the MFA feature. Builder creates the component. MFAModule
 * supplies the Retrofit services and the WebView CookieManager, and binds each repository
 * interface to its Impl. The component exposes MFATokenVerifier and injects MFAActivity.
 */
package com.dranotix.authenticationsdk.internal.mfa.di

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import retrofit2.Retrofit

internal interface MFAComponent {
    interface Builder {
        fun build(): MFAComponent
    }

    interface MFAModule {
        companion object {
            /**
             * Both services come from the same Retrofit instance, so they share its base URL,
             * client and converters.
             */
            fun providesMFAVerifierService(retrofit: Retrofit): MFAVerificationRepository.Service {
                return retrofit.create(MFAVerificationRepository.Service::class.java)
            }

            fun providesService(retrofit: Retrofit): MFATokenRepository.Service {
                return retrofit.create(MFATokenRepository.Service::class.java)
            }

            /**
             * getInstance returns the process-wide singleton, so every consumer shares the same
             * WebView cookies.
             */
            fun providesCookieManager(): CookieManager = CookieManager.getInstance()
        }

        fun bindsMFAVerificationRepository(repository: MFAVerificationRepository.Impl): MFAVerificationRepository

        fun bindsMFATokenRepository(repository: MFATokenRepository.Impl): MFATokenRepository

        fun bindsMFATokenSaverRepository(repository: MFATokenSaverRepository.Impl): MFATokenSaverRepository
    }

    fun mfaTokenVerifier(): MFATokenVerifier
    fun injectMFAActivity(activity: MFAActivity)
}
