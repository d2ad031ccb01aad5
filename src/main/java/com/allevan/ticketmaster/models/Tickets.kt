package com.allevan.ticketmaster.models

import kotlinx.serialization.KSerializer
import serialization.SelfSerializable

@kotlinx.serialization.Serializable
data class Tickets(val tickets: List<Ticket>) : SelfSerializable<Tickets> {
    /**
     * Returns the generated serializer so callers can encode this type without naming it.
     */
    override fun selfSerializer(): KSerializer<Tickets> = serializer()
}
