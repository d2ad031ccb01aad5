/*
 * Loads the client config as a BaseResult carrying an Exception on failure.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

import com.dranotix.core.arch.domain.result.BaseResult

internal interface ClientSupportRepository {
    suspend fun fetchClientConfig(): BaseResult<ClientConfig, Exception>
}
