/*
 * Venue coordinates from JSON, kept as strings rather than numbers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

data class Geolocation(
    val longitude: String,
    val latitude: String
)
