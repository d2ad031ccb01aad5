package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository

/**
 * Exchanges the code the accounts login page returns for tokens of one account source and saves
 * them. Each backend subcomponent binds one implementation; they differ in the source and the
 * backend label sent, as the logout interactors do.
 */
internal interface LoginInteractor {

    /** What the login screen does once a token came back. */
    sealed class NextAction {
        object CloseScreen : NextAction()
        object ShowLinkAccounts : NextAction()
    }

    /** A null token means the exchange failed; nothing was saved then. */
    data class LoginResponse(
        val source: AuthSource,
        val authToken: AuthToken?,
        val nextAction: NextAction? = null
    )

    suspend fun login(
        code: String,
        redirectUri: String,
        requireMFAEnabled: Boolean,
        disableMfaEnabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        languageTag: String,
        loginType: TMAuthentication.LoginType?
    ): LoginResponse

    class HostLoginInteractor(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        override suspend fun login(
            code: String,
            redirectUri: String,
            requireMFAEnabled: Boolean,
            disableMfaEnabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            languageTag: String,
            loginType: TMAuthentication.LoginType?
        ): LoginResponse = exchange(
            loginRepository, modernAccountsData, authDataSaver, AuthSource.HOST, "HOST", code, redirectUri, languageTag
        )
    }

    /**
     * A team (Archtics) login. Where the configuration allows it, the team token is also exchanged
     * for a host token; when that exchange fails the user is asked to link the accounts.
     */
    class ArchitcsLoginInteractor(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        override suspend fun login(
            code: String,
            redirectUri: String,
            requireMFAEnabled: Boolean,
            disableMfaEnabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            languageTag: String,
            loginType: TMAuthentication.LoginType?
        ): LoginResponse {
            val response = exchange(
                loginRepository, modernAccountsData, authDataSaver, AuthSource.ARCHTICS, "ARCHTICS", code, redirectUri, languageTag
            )
            val archticsToken = response.authToken ?: return response
            if (!allowTeamToHostSystemExchange || modernAccountsData.destinationClientId.isBlank()) {
                return response
            }
            val hostToken = loginRepository.systemExchange(
                archticsToken.accessToken.orEmpty(),
                "ARCHTICS",
                languageTag,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: "",
                "HOST",
                modernAccountsData.destinationClientId
            )
            authDataSaver.save(AuthSource.HOST, hostToken)
            return response.copy(
                nextAction = if (hostToken != null) NextAction.CloseScreen else NextAction.ShowLinkAccounts
            )
        }
    }

    class MFXLoginInteractor(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        override suspend fun login(
            code: String,
            redirectUri: String,
            requireMFAEnabled: Boolean,
            disableMfaEnabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            languageTag: String,
            loginType: TMAuthentication.LoginType?
        ): LoginResponse = exchange(
            loginRepository, modernAccountsData, authDataSaver, AuthSource.MFX, "MICROFLEX", code, redirectUri, languageTag
        )
    }

    private companion object {
        /** Exchanges the code; a token that came back is saved and closes the screen. */
        suspend fun exchange(
            loginRepository: ModernAccountsLoginRepository,
            modernAccountsData: ModernAccountsData,
            authDataSaver: AuthDataSaver,
            source: AuthSource,
            backendType: String,
            code: String,
            redirectUri: String,
            languageTag: String
        ): LoginResponse {
            val token = loginRepository.login(
                code,
                backendType,
                languageTag,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: "",
                redirectUri
            )
            authDataSaver.save(source, token)
            return LoginResponse(source, token, if (token != null) NextAction.CloseScreen else null)
        }
    }
}
