/*
 * Declares the contract for exchanging an external token for a list of auth source and token
 * pairs. The optional context strings may be null, but the token may not.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

internal interface ExternalDataSource {

    suspend fun loginWithExternalToken(
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?,
        externalToken: String,
        createExternalGuestUser: Boolean,
    ): List<kotlin.Pair<AuthSource, AuthToken>>

}
