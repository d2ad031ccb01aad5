/*
 * Holds an optional list of label and value pairs describing restrictions on a seat.
 */
package com.dranotix.tickets.event_tickets

data class TMXSeatData(
    val seatRestrictions: List<SeatRestriction>?
){
    data class SeatRestriction(
        val label: String,
        val value: String
    )
}
