package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

/**
 * Holds the last client configuration fetched from the client support service.
 */
internal interface ClientSupportLocalDataSource {
    fun updateConfig(config: LocalClientConfig?)

    fun getClientConfig(): ClientConfig?
}
