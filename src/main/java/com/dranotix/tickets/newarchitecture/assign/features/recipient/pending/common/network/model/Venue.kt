package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import bk.b_2

/**
 * Only name and the address city and region reach the entity.
 */
data class Venue(
    val address: Address,
    val geolocation: Geolocation,
    val name: String,
    @b_2("venue_id") val venueId: String
)
