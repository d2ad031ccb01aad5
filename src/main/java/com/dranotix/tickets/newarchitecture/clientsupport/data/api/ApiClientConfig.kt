/*
 * Serializable network model of the client configuration, converted into both the domain and the
 * local shapes.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.api

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiClientConfig(
    @SerialName("client_support")
    val clientSupport: ClientSupport?
) {
    @Serializable
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )

    internal fun toDomain() = ClientConfig(clientSupport = clientSupport?.toDomain())

    internal fun toLocal() = LocalClientConfig(clientSupport = clientSupport?.toLocal())

    /**
     * The constructors take positional arguments, so the order name, email, phone must match both
     * target classes.
     */
    private fun ClientSupport.toDomain() = ClientConfig.ClientSupport(name, email, phone)

    private fun ClientSupport.toLocal() = LocalClientConfig.ClientSupport(name, email, phone)
}
