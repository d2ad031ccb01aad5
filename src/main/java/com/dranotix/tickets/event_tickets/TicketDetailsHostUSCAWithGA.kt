/*
 * Wraps the section string used for ticket details.
 */
package com.dranotix.tickets.event_tickets

data class TicketDetailsHostUSCAWithGA(
    val section: String
)
