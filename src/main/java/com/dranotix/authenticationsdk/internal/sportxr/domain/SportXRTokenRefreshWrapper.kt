/*
 * Plugs SportXR into the generic refresh contract by building a refresh component from the
 * configuration's SportXR settings and reporting the result keyed by source.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent

internal class SportXRTokenRefreshWrapper(
    private val builder: SportXRRefreshComponent.Builder
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        // Missing SportXR settings give an empty map, while a failed refresh gives SPORTXR mapped
        // to null, so the two cases can be told apart.
        val sportXR = configuration.sportXR ?: return mapOf()

        return builder
            .data(sportXR)
            .build()
            .refreshInteractor()
            .refresh()
            .let { refreshedToken ->
                mapOf(AuthSource.SPORTXR to refreshedToken)
            }
    }
}
