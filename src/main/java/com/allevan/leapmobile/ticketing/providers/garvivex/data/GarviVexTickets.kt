/*
 * Holds a ticket list decoded by kotlinx.serialization, and returns its own generated serializer
 * through ComponentSerializable.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.data

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarviVexTickets(val tickets: List<Ticket>) : ComponentSerializable<GarviVexTickets> {
    override fun serializer(): KSerializer<GarviVexTickets> = GarviVexTickets.serializer()

    /**
     * Decoding fails if name, id or void is missing, while the three renamed fields fall back to
     * null when their keys are absent.
     */
    @Serializable
    data class Ticket(
        val name: String,
        val id: String,
        val void: Boolean,
        @SerialName("event_start_time_iso") val startDate: String? = null,
        @SerialName("owner_name") val ownerName: String? = null,
        @SerialName("ticket_type") val ticketType: String? = null
    )
}
