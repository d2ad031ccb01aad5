/*
 * Logs in with an external token by resolving request parameters from the configuration, passing
 * them to the external data source, saving each returned source and token pair through the auth
 * data saver, and returning one access token. For client, placement and integrator ids, archtics
 * settings take precedence over host settings. On return, the archtics token likewise takes
 * precedence over the host token.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

internal class ExternalRepositoryImpl(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver
) : ExternalRepository {

    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        configuration: TMApigeeConfig
    ): String? {
        // Only the first backend service's source is used. A null or empty list falls back to
        // HOST.
        val authSourceString = backendServices?.firstOrNull()?.authSource?.name ?: AuthSource.HOST.name
        val localeString = configuration.base.localeString ?: "en-US"
        val clientId =
            configuration.modernAccounts?.archtics?.clientId
                ?: configuration.modernAccounts?.host?.clientId ?: ""
        val placementId =
            configuration.modernAccounts?.archtics?.placementId
                ?: configuration.modernAccounts?.host?.placementId ?: "teamOnlyLogin"
        val integratorId =
            configuration.modernAccounts?.archtics?.integratorId
                ?: configuration.modernAccounts?.host?.integratorId ?: ""
        val createExternalGuestUser = configuration.createExternalGuestUser ?: false
        val map =
            externalDataSource.loginWithExternalToken(
                backendType = authSourceString,
                language = localeString,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                externalToken = externalToken,
                createExternalGuestUser = createExternalGuestUser
            )
        // Every pair is saved before the return token is chosen, so pairs are stored even when
        // none yields an access token.
        map.forEach { (authSource, token) ->
            authDataSaver.save(authSource, token)
        }
        val archticsToken = map.find { it.first == AuthSource.ARCHTICS }
        // Returns early when an archtics pair has a non-null access token. Otherwise the host
        // token is returned, or null if neither is present.
        archticsToken?.second?.accessToken?.let { return it }
        val hostToken = map.find { it.first == AuthSource.HOST }
        return hostToken?.second?.accessToken
    }
}
