package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus

/**
 * The event details the orders screen keeps beside its header (EventInfo.info): the domain event
 * info as toEventUIItem copies it, with the venue's suppression status looked up once.
 * Written from toEventUIItem and the screen's readers.
 */
data class Info(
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
    val venueSuppressionStatus: TmxSuppressedVenueStatus,
    val artistId: String?,
    val lat: Float?,
    val long: Float?,
)
