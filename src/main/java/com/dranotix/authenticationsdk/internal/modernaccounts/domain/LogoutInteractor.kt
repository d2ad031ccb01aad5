/*
 * Logs the user out of one modern-accounts backend. Each of the three nested implementations reads
 * the stored access token for its own AuthSource from AuthRepository under the consumer key. It
 * then passes that token to ModernAccountsLogoutRepository together with a backend label, the
 * language, and the client, placement and integrator ids from ModernAccountsData. The three differ
 * only in the AuthSource and label they pass, and each returns whatever Boolean the repository
 * returns.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository

internal interface LogoutInteractor {
    class LogoutInteractorArchtics(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String): Boolean {
            // A missing stored token yields a null access token, which is passed on as is; a null
            // placementId or integratorId is sent as an empty string.
            return logoutRepository.logout(
                authRepository.getAuthTokenData(consumerKey, AuthSource.ARCHTICS)?.accessToken,
                "ARCHTICS",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }

    class LogoutInteractorHost(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String): Boolean {
            return logoutRepository.logout(
                authRepository.getAuthTokenData(consumerKey, AuthSource.HOST)?.accessToken,
                "HOST",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }

    class LogoutInteractorMfx(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String): Boolean {
            // The label sent here is MICROFLEX while the token is looked up under AuthSource.MFX,
            // so the label and the enum name are not the same string.
            return logoutRepository.logout(
                authRepository.getAuthTokenData(consumerKey, AuthSource.MFX)?.accessToken,
                "MICROFLEX",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }

    /**
     * Implementations receive the language to send with the request and report the repository's
     * success flag.
     */
    suspend fun logout(language: String): Boolean
}
