/*
 * Possible states of the add-ons screen: idle, a new order id, or updated tickets.
 */
package com.dranotix.tickets.event_tickets

sealed class EventTicketsAddOnsState {
    private constructor()
    data object Idle : EventTicketsAddOnsState()

    data class UpdateOrderId(val orderId: String) : EventTicketsAddOnsState()
    data object TicketsStateUpdated: EventTicketsAddOnsState()
}
