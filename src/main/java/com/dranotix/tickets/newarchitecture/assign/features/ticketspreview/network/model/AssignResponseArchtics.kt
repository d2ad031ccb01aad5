/*
 * Holds one assignment record for an event: sender, ticket count, section and row labels, seat
 * range, label overrides and the ticket list, carried through Java serialization.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

data class AssignResponseArchtics(
    val eventId: String,
    val id: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val sectionLabel: String,
    val sectionLabelOverride: LabelOverride,
    val rowLabel: String,
    val rowLabelOverride: LabelOverride,
    val startSeatNumber: String,
    val endSeatNumber: String,
    val seatLabelOverride: LabelOverride,
    val tickets: List<Ticket>,
    val assignType: String
) : Serializable {
    companion object {
        /**
         * A fixed version ID keeps stored Java-serialized instances readable while field changes
         * stay compatible.
         */
        private const val serialVersionUID: Long = -6L
    }
}
