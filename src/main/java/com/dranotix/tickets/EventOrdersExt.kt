@file:JvmName("EventOrdersExt")

package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * The event's orders as the CMS analytics read them: one order per host order id of the event,
 * at the event's venue and source. The list response's event body is not at hand here, so
 * `event` is null; no event info gives no orders.
 */
fun TmxEventListModel.EventInfo?.toEventOrders(): EventOrders = EventOrders(
    event = null,
    orders = this?.let { info ->
        info.mHostOrderIds.orEmpty().map { orderId ->
            TicketsModuleDelegate.Order(
                id = info.mEventId.orEmpty(),
                venueId = info.mEventVenueId.orEmpty(),
                orderInfo = TicketsModuleDelegate.OrderInfo(orderId, orderId, null, null),
                ticketsCount = info.mTicketCount,
                eventSource = info.mSource
            )
        }
    }
)
