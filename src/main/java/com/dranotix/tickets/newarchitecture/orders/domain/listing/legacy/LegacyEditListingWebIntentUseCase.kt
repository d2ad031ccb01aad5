/*
 * Builds the Intent for editing an existing listing. A TransferSellNAMHandler is set up with
 * NAMWebPageSettings from the held context and the event source, and the result of its editListing
 * call for the event and posting ids is returned unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.eventlist.EventSource

class LegacyEditListingWebIntentUseCase(private val context: Context) {

    operator fun invoke(
        eventId: String,
        postingId: String,
        eventSource: EventSource,
    ): Intent {
        return TransferSellNAMHandler(
            namWebPageSettings = NAMWebPageSettings(
                context = context,
                eventSource = eventSource,
            )
        ).editListing(eventId, postingId)
    }
}
