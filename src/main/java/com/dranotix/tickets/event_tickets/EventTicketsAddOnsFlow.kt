package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Process-wide holder of the latest add-ons state. A StateFlow keeps only the newest value and
 * skips a value equal to the current one.
 */
object EventTicketsAddOnsFlow {
    private val _moreTicketActionsState = MutableStateFlow<EventTicketsAddOnsState>(EventTicketsAddOnsState.Idle)
    val moreTicketActionsState: StateFlow<EventTicketsAddOnsState> = _moreTicketActionsState.asStateFlow()

    fun ticketStateUpdated() {
        _moreTicketActionsState.update { EventTicketsAddOnsState.TicketsStateUpdated }
    }

    fun updateOrderId(orderId: String) {
        _moreTicketActionsState.update { EventTicketsAddOnsState.UpdateOrderId(orderId) }
    }
}
