/*
 * When a tickets response has voided orders, maps them all into one ticket and puts it first in
 * the ticket list, creating a new mutable list when the list is null.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

internal class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    private val voidMapper: VoidTicketMapper
) : VoidedOrderAdder {

    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventTickets.voidedOrders?.takeUnless { it.isEmpty() }?.let { voidedOrders ->
            eventTickets.tickets?.add(0, voidMapper.map(voidedOrders, eventInfo))
                ?: run {
                    eventTickets.tickets = listOf(voidMapper.map(voidedOrders, eventInfo)).toMutableList()
                }
        }
    }
}
