/*
 * Splits a ticket list into tickets whose posting status is AVAILABLE and tickets whose transfer
 * status is AVAILABLE, and returns both lists together. A ticket can appear in both lists, input
 * order is kept, and a null input gives two empty lists.
 */
package com.dranotix.tickets.event_tickets

class AvailablePostingTransferMapper {
    private fun getPostableTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?): List<TmxEventTicketsResponseBody.EventTicket> {
        return tickets
            ?.filter {
                it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE
            } ?: emptyList()
    }

    private fun getTransferableTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?): List<TmxEventTicketsResponseBody.EventTicket> {
        return tickets
            ?.filter {
                it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE
            } ?: emptyList()
    }

    fun getAvailablePostingTransferTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?): TicketsFetcher.PostingTransferTickets {
        val postableTickets = getPostableTickets(tickets)
        val transferableTickets = getTransferableTickets(tickets)
        return TicketsFetcher.PostingTransferTickets(postableTickets, transferableTickets)
    }

}
