package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/**
 * Turns the voided orders of one tickets response into the single ticket that stands for all of
 * them on the tickets screen (see [VoidedOrderAdder]). The ticket carries the ids the user knows
 * the orders by (the display order id, else the order id), sorted, and the first order's ids.
 * The event fields are copied on later by [EventTicketMapper], like any other ticket's.
 */
class VoidTicketMapper {

    fun map(voidedOrders: List<HostVoidedOrder>, eventInfo: EventInfo): EventTicket {
        val orderIds = voidedOrders
            .mapNotNull { order -> order.mDisplayOrderId?.takeIf { it.isNotBlank() } ?: order.mOrderId?.takeIf { it.isNotBlank() } }
            .distinct()
            .sorted()
        val first = voidedOrders.firstOrNull()
        return EventTicket(
            mEventId = eventInfo.globalEventId,
            mTicketId = VOIDED_TICKET_ID_PREFIX + orderIds.joinToString(","),
            mEventName = eventInfo.mEventName,
            mOrderId = first?.mOrderId,
            mEncodedOrderId = first?.mEncodedOrderId,
            mRefOrderId = first?.refOrderId,
            mOrderStatus = first?.orderStatus,
            mIsHostTicket = eventInfo.mSource == EventSource.HOST,
            source = eventInfo.mSource,
            isVoidedOrder = true,
            voidedOrderIds = orderIds.toMutableList()
        )
    }

    companion object {
        const val VOIDED_TICKET_ID_PREFIX = "voided:"
    }
}
