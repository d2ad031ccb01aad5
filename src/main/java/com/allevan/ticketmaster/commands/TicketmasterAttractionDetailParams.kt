/*
 * Serializable parameters carrying a single attraction id, with serializer() returning the
 * generated serializer for the ComponentSerializable contract.
 */
package com.allevan.ticketmaster.commands

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class TicketmasterAttractionDetailParams(val attractionId: String) :
    ComponentSerializable<TicketmasterAttractionDetailParams> {
    override fun serializer(): KSerializer<TicketmasterAttractionDetailParams> = Companion.serializer()
}
