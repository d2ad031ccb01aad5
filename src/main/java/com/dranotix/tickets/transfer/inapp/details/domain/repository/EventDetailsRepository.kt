package com.dranotix.tickets.transfer.inapp.details.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

/** The event of an incoming transfer (invite), for the details screen. */
internal interface EventDetailsRepository {
    suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetails
}
