package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

/** The assigned event of a pending assign. */
data class Event(
    @SerializedName("event_id") val eventId: String,
    val name: String,
    @SerializedName("event_image") val eventImage: EventImage,
    @SerializedName("event_date") val eventDate: EventDate,
    val venue: Venue
)
