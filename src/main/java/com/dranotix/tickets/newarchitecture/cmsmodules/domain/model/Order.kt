package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource

/**
 * The order a CMS module is drawn for: its event, how many tickets it holds, its ids and venue
 * position, and the system it comes from.
 */
data class Order(
    val eventId: String,
    val ticketQuantity: Int,
    val orderInfo: TicketsModuleDelegate.OrderInfo,
    val source: EventSource?
)
