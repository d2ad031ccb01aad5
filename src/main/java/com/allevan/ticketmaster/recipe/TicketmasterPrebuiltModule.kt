package com.allevan.ticketmaster.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A module the tickets SDK shows on the event tickets screen, listed in
 * [TicketmasterConfiguration.prebuiltModules]. Written for this build; the JSON names are the ones
 * the serializer tables in app.dispatch give.
 */
@Serializable
enum class TicketmasterPrebuiltModule {
    @SerialName("ticketActions") TicketActions,
    @SerialName("venueDirections") VenueDirections,
    @SerialName("seatUpgrades") SeatUpgrades,
    @SerialName("venueConcessions") VenueConcessions,
    @SerialName("invoice") Invoice
}
