/*
 * Closed set of ticket kinds; most are singletons, while Unspecified carries its own text.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

sealed class TicketType {
    data object SeasonTicket : TicketType()
    data object EventTicket : TicketType()
    data object AllocatedTicket : TicketType()
    data object Membership : TicketType()
    data object Upsell : TicketType()
    data object Vip : TicketType()
    data object Reserved : TicketType()
    data object Unknown : TicketType()

    /**
     * The mapper returns this text directly, with no resource lookup.
     */
    data class Unspecified(val text: String) : TicketType()
}
