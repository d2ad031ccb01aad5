/*
 * Suspending source of the raw client configuration, which the repository converts and caches.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.api

internal interface ClientSupportRemoteDataSource {
    suspend fun fetchClientConfig(): ApiClientConfig
}
