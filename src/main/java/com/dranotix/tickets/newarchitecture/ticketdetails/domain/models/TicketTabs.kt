/*
 * Names the two tabs, Tickets and Vouchers, as enum constants.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

enum class TicketTabs {
    Tickets,
    Vouchers
}
