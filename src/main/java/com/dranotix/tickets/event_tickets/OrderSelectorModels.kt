/*
 * Narrows orders to their tickets that are eligible for resale or transfer, filtering a copy of
 * each ticket list and dropping any order left with no tickets.
 */
package com.dranotix.tickets.event_tickets

import java.util.ArrayList

fun List<OrderData>.filterByResaleEligible(): List<OrderData> =
    this.mapNotNull { orderData ->
        val tickets = ArrayList(orderData.tickets)
        tickets.removeAll {
            it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE
                || it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
        }

        // An order with three tickets, one of them SOLD, yields a copy with two, and the input
        // order is left unchanged.
        orderData.copy(tickets = tickets).takeIf { tickets.isNotEmpty() }
    }

fun List<OrderData>.filterByTransferEligible(): List<OrderData> =
    this.mapNotNull { orderData ->
        val tickets = ArrayList(orderData.tickets)
        tickets.removeAll {
            it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE
                    || it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE
        }

        orderData.copy(tickets = tickets).takeIf { tickets.isNotEmpty() }
    }
