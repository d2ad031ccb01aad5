package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

/**
 * The event's own facts as the secure tickets mapper reads them from the event list entry
 * (TicketsFetcher.Response.toData); toDomain copies them onto EventInfo.
 */
data class ApiEventInfo(
    val sourceType: EventSourceType,
    val tapEventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val venuePostalCode: String,
    val eventCityWithRegion: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val isAttendeeBannerEnabled: Boolean,
    val artistId: String?,
    val lat: Float?,
    val long: Float?,
    val disableAddOns: Boolean
)
