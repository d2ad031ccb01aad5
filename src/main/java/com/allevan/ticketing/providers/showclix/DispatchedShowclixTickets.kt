package com.allevan.ticketing.providers.showclix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
data class DispatchedShowclixTickets(
    val tickets: List<Ticket>,
) : ApiPayload<DispatchedShowclixTickets> {

    /**
     * Hands ApiPayload the plugin-generated serializer for this exact type.
     */
    override fun typeSerializer(): KSerializer<DispatchedShowclixTickets> =
        serializer()
}
