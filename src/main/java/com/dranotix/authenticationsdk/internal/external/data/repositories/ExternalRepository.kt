/*
 * Declares the contract for exchanging an external token for a nullable String result, given
 * optional backend services and a configuration, from a coroutine.
 */
package com.dranotix.authenticationsdk.internal.external.data.repositories

import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig

interface ExternalRepository {
    suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        configuration: TMApigeeConfig
    ): String?
}
