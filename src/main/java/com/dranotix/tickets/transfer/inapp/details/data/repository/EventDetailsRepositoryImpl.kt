/*
 * Fetches event details from the remote source and converts the response to the domain
 * EventDetails, passing eventId, inviteId and source through unchanged.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository

internal class EventDetailsRepositoryImpl(private val remote: EventDetailsRemote) : EventDetailsRepository {
    override suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetails {
        // Remote failures are not caught here, so they reach the GetEventDetails interactor.
        return remote.fetchEventDetails(eventId, inviteId, source).mapToDomain()
    }
}
