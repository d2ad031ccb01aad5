/*
 * Wraps a list of Showclix tickets as a serializable component and returns its plugin-generated
 * serializer, so ComponentSerializable can encode and decode it.
 */
package com.allevan.ticketing.providers.showclix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class DispatchedShowclixTickets(
    val tickets: List<Ticket>,
) : ComponentSerializable<DispatchedShowclixTickets> {

    /**
     * Hands ComponentSerializable the plugin-generated serializer for this exact type.
     */
    override fun serializer(): KSerializer<DispatchedShowclixTickets> =
        Companion.serializer()
}
