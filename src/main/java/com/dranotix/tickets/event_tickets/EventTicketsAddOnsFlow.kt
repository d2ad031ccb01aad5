package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Process-wide stream of add-ons events. Every event reaches the current collectors, an equal one
 * too, and none is replayed to a later collector; a collector that falls behind gets the newest.
 */
object EventTicketsAddOnsFlow {
    private val _moreTicketActionsState = MutableSharedFlow<EventTicketsAddOnsState>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val moreTicketActionsState: SharedFlow<EventTicketsAddOnsState> = _moreTicketActionsState.asSharedFlow()

    fun ticketStateUpdated() {
        _moreTicketActionsState.tryEmit(EventTicketsAddOnsState.TicketsStateUpdated)
    }

    fun updateOrderId(orderId: String) {
        _moreTicketActionsState.tryEmit(EventTicketsAddOnsState.UpdateOrderId(orderId))
    }
}
