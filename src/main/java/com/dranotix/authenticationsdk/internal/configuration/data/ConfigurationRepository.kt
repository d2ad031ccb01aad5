/*
 * Suspending contract for fetching an ApigeeResponse from a path and API key; a null result means
 * no response.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

internal interface ConfigurationRepository {
    suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse?
}
