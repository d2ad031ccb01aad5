/*
 * Keeps the latest local client config in memory as a StateFlow, for observing changes or reading
 * it as the domain model.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.local

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ClientSupportFlow: ClientSupportLocalDataSource {
    /**
     * Starts as null, so getClientConfig returns null until updateConfig is called.
     */
    private val _clientConfig = MutableStateFlow<LocalClientConfig?>(null)
    val clientConfig = _clientConfig.asStateFlow()

    /**
     * Passing null clears the stored config, and an equal config does not re-emit to collectors.
     */
    override fun updateConfig(config: LocalClientConfig?) {
        _clientConfig.value = config
    }

    override fun getClientConfig(): ClientConfig? =
        clientConfig.value?.toDomain()
}
