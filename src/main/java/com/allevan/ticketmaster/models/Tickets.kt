/*
 * Holds a list of Ticket values, serializable as one object.
 */
package com.allevan.ticketmaster.models

import kotlinx.serialization.KSerializer
import app.serialization.ComponentSerializable

@kotlinx.serialization.Serializable
data class Tickets(val tickets: List<Ticket>) : ComponentSerializable<Tickets> {
    /**
     * Returns the generated serializer from the companion, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<Tickets> = Companion.serializer()
}
