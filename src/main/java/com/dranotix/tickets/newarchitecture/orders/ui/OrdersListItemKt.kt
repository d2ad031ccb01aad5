/*
 * Turns event info, orders and module lists into the flat row list for the orders screen, plus
 * lookups over that list. Rows come in a fixed sequence: attendee banner, venue suppression
 * banner, then for each order its header, resale banner and tickets, then CMS modules and external
 * modules that pass the event-source filter.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.hasAnySoldTicket
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * Linear scan that returns the first matching ticket row. It returns -1 when the id is absent or
 * the list is empty.
 */
fun List<OrdersListItem>.findTicketIndex(ticketId: String): Int {
    forEachIndexed { index, item ->
        if (item is OrdersListItem.Ticket && item.ticket.id == ticketId) return index
    }
    return -1
}

val OrdersListItem.moduleIndex: Int?
    get() = when (this) {
        is OrdersListItem.CmsModule -> index
        is OrdersListItem.ExternalModule -> index
        else -> null
    }

fun buildOrdersListItems(
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    cmsModules: List<CMSModule>,
    externalModules: List<TicketsSDKModule> = emptyList(),
): List<OrdersListItem> = buildList {
    if (eventInfo.info.isAttendeeBannerEnabled) {
        add(OrdersListItem.AttendeeBanner)
    }
    eventInfo.info.venueSuppressionStatus.let { status ->
        if (status is TmxSuppressedVenueStatus.TmxSuppressedVenue) {
            add(OrdersListItem.VenueSuppressionBanner(status.appUrl, status.appName))
        }
    }

    orders.forEach { order ->
        if (!order.hideOrderInfo) {
            add(OrdersListItem.OrderHeader(order.id, order.showOrderId, order.tickets.size, order))
        }
        if (order.tickets.hasAnySoldTicket()) {
            add(OrdersListItem.ResaleBanner(order.id))
        }
        // Only the final ticket is marked last: with three tickets, index 2 is. An order with no
        // tickets adds no ticket rows.
        order.tickets.forEachIndexed { index, ticket ->
            add(OrdersListItem.Ticket(ticket, order.id, isLastInOrder = index == order.tickets.lastIndex, ticketIndex = index))
        }
    }

    // Add the CMS modules that apply to the event's source type
    cmsModules
        .filter {
            // Indices are assigned after filtering. With modules A, B and C where B is dropped, A
            // gets 0 and C gets 1.
            PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventInfo.sourceType)
        }
        .forEachIndexed { index, module -> add(OrdersListItem.CmsModule(module, index)) }

    // Counting restarts at 0 for external modules.
    externalModules
        .filter {
            PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventInfo.sourceType)
        }
        .forEachIndexed { index, module -> add(OrdersListItem.ExternalModule(module, index)) }
}
