/*
 * Turns the cancel, edit, sell and transfer actions into Intents for the web page with a cookie.
 * It does so by passing the event, and a posting where one exists, to the shared page settings
 * together with the matching flow.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

class TransferSellNAMHandler(
    private val namWebPageSettings: NAMWebPageSettings
) : TransferSellHandler {
    override fun cancelPosting(eventId: String, postingId: String): Intent {
        return namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            postingId = postingId,
            flow = NAMWebPageSettings.NAMFlow.CANCEL_POSTING
        )
    }

    override fun editListing(eventId: String, postingId: String): Intent {
        return namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            postingId = postingId,
            flow = NAMWebPageSettings.NAMFlow.EDIT_LISTING
        )
    }

    /**
     * Sell and transfer act on the whole event, so no posting id is passed.
     */
    override fun sell(eventId: String): Intent {
        return namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            flow = NAMWebPageSettings.NAMFlow.SELL
        )
    }

    override fun transfer(eventId: String): Intent {
        return namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            flow = NAMWebPageSettings.NAMFlow.TRANSFER
        )
    }
}
