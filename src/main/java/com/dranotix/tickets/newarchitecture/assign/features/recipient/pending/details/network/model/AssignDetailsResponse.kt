/*
 * Gson maps the details answer onto these classes through the @SerializedName keys for snake_case
 * fields. Date, image, venue and each ticket's delivery are typed nullable, so readers must handle
 * their absence.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/** member/assigns/{assignId}/events/{eventId}.json: the assigned event and its tickets. */
data class AssignDetailsResponse(
    @SerializedName("event_id") val eventId: String,
    val name: String,
    @SerializedName("event_date") val eventDate: EventDate?,
    @SerializedName("event_image") val eventImage: EventImage?,
    val venue: Venue?,
    val tickets: List<Ticket>
) {
    /**
     * Both venue fields are nullable, so a venue can be present with no name or no address.
     */
    data class Venue(val name: String?, val address: Address?)

    data class Ticket(
        @SerializedName("section_label") val sectionLabel: String,
        @SerializedName("row_label") val rowLabel: String,
        @SerializedName("seat_label") val seatLabel: String,
        val dependent: Boolean,
        val delivery: Delivery?
    )
}
