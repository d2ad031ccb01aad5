package com.dranotix.tickets.newarchitecture.clientsupport.domain

/**
 * Domain form of the config; clientSupport is null when no support contact is present.
 */
data class ClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )
}
