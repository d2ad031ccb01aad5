/*
 * Carries one event's details as an immutable value: source type, name, date as text, ticket
 * count, resale flag, venue, artist and location.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * Only artistId, lat and long are nullable; equality and copy cover all nineteen fields.
 */
data class EventInfo(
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
