package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

/** Fetches the event of an incoming transfer from the member's backend. */
internal interface EventDetailsRemote {
    suspend fun fetchEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel
}
