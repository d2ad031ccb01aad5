package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** The screen that opened the send-tickets dialog: told how the transfer it started ended. */
interface TmxCreateTransferListener {
    fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?
    )

    fun onTransferCreateError(error: TmxTransferError)

    fun onTransferCreateDismissed()
}
