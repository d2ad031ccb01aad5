@file:JvmName("CmsOrderExt")

package com.dranotix.tickets

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * The orders screen's orders as one CMS order: the event's id and source, every ticket counted,
 * the ids of the first order, and the venue's position when both coordinates are known.
 */
fun List<OrderUIItem>.toCMSOrder(eventInfo: EventInfo): Order {
    val first = firstOrNull()
    val lat = eventInfo.info.lat
    val long = eventInfo.info.long
    return Order(
        eventId = eventInfo.id,
        ticketQuantity = sumOf { it.tickets.size },
        orderInfo = TicketsModuleDelegate.OrderInfo(
            externalOrderId = first?.id.orEmpty(),
            orderId = first?.displayOrderId.orEmpty(),
            encodedOrderId = first?.encodedOrderId,
            venueLocation = if (lat != null && long != null) TicketsModuleDelegate.LatLng(lat.toDouble(), long.toDouble()) else null
        ),
        source = eventInfo.sourceType.toEventSource()
    )
}

/** The event as a CMS module's ticket info: the event screen is about no transfer or posting. */
fun EventInfo.toCMSTicketInfo(): TicketInfo = TicketInfo(transferId = null, postingId = null)
