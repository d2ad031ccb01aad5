/*
 * Models a decoded list of tickets for kotlinx.serialization, and exposes its generated serializer
 * through the ComponentSerializable interface.
 */
package com.allevan.ticketing.providers.showclix.data

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowclixFetchedTickets(
    val tickets: List<Ticket>,
) : ComponentSerializable<ShowclixFetchedTickets> {

    override fun serializer(): KSerializer<ShowclixFetchedTickets> {
        return Companion.serializer()
    }

    /**
     * Each ticket is read from the JSON keys void and event_start_time_iso; startDate defaults to
     * null, so a ticket without a start time still decodes.
     */
    @Serializable
    data class Ticket(
        val name: String,
        val id: String,
        @SerialName("void")
        val void: Boolean,
        @SerialName("event_start_time_iso")
        val startDate: String? = null,
    )
}
