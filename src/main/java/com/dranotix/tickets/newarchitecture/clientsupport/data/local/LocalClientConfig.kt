/*
 * Holds the locally stored client support config and maps it to the domain ClientConfig, copying
 * name, email and phone field by field.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

data class LocalClientConfig(
    val clientSupport: ClientSupport?
) {
    /**
     * A null support entry maps to a null domain entry.
     */
    fun toDomain() = ClientConfig(
        clientSupport = clientSupport?.toDomain()
    )

    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )

    private fun ClientSupport.toDomain() = ClientConfig.ClientSupport(
        name = name,
        email = email,
        phone = phone
    )
}
