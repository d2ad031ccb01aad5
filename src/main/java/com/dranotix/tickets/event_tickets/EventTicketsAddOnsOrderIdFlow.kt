/*
 * Process-wide holder of the latest add-ons order id, which starts empty; an id equal to the
 * current one is not delivered again.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventTicketsAddOnsOrderIdFlow {
  private val _moreTicketActionsState = MutableStateFlow<String>("")
  val moreTicketActionsState: SharedFlow<String> = _moreTicketActionsState.asSharedFlow()

  suspend fun updateOrderId(orderId: String) {
    _moreTicketActionsState.emit(orderId)
  }
}
