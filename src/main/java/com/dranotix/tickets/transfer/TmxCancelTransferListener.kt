package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource

/** Result of cancelling a sent transfer (CancelTransferModel), or the web page that cancels it. */
interface TmxCancelTransferListener {
    fun onTransferCancelResponse(responseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)

    fun onTransferCancelError()

    fun showCancelWebPage(eventId: String, eventSource: EventSource, isHostTransfer: Boolean, isNewLibrary: Boolean)
}
