/*
 * Two outcomes for a venue: it is not suppressed, or it is suppressed and carries an optional app
 * name and URL.
 */
package com.dranotix.tickets.event_tickets

sealed class TmxSuppressedVenueStatus {
    data object TmxNotSuppressedVenueStatus : TmxSuppressedVenueStatus()

    data class TmxSuppressedVenue(
        val appName: String?,
        val appUrl: String?
    ) : TmxSuppressedVenueStatus()
}
