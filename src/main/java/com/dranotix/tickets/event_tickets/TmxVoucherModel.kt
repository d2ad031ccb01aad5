/*
 * Flattens the added values of a ticket list into one voucher list, which is built at construction
 * and rebuilt in place by each createVouchers call.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.AddedValue

class TmxVoucherModel(tickets: List<EventTicket>) {

    val vouchers: MutableList<AddedValue> = mutableListOf()

    init {
        createVouchers(tickets)
    }

    fun createVouchers(tickets: List<EventTicket>) {
        // Clearing and refilling keeps the same list instance, so anyone holding vouchers sees the
        // new contents, while tickets with null or empty addedValues add nothing.
        vouchers.clear()
        vouchers.addAll(
            tickets
                .mapNotNull(EventTicket::addedValues)
                .filter(List<AddedValue>::isNotEmpty)
                .flatten()
        )
    }
}
