/*
 * Holds the data shapes that Gson fills from an invites response: the top-level invite with its
 * sender, its list of referenced events, status, source and one detailed event, whose nested date,
 * image and venue objects may be null. Classes without SerializedName annotations read their JSON
 * keys from the property names, so renaming such a property changes which key is read. The
 * annotated classes fix their keys, whatever the properties are called.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a property typed as
 * non-null holding null at runtime.
 */
data class InvitesResponse(
    val creationDatetime: String,
    val events: List<EventResponse>,
    val expirationDatetime: String,
    val id: String,
    val note: String,
    val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    val orderId: String?,
    val showTransferInviteDetails: Boolean,
    val event: Event,
) {
    data class EventResponse(
        val id: String,
        val hostEventId: String
    )

    data class SenderResponse(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val memberType: String,
    )

    data class Event(
        @SerializedName("event_id") val eventId: String,
        @SerializedName("host_event_id") val hostEventId: String,
        @SerializedName("unique_id") val uniqueId: String,
        @SerializedName("name") val name: String,
        @SerializedName("event_status") val eventStatus: String,
        @SerializedName("ticket_count") val ticketCount: Int,
        @SerializedName("event_type_name") val eventTypeName: String,
        @SerializedName("event_date") val eventDate: EventDate?,
        @SerializedName("event_image") val eventImage: EventImage?,
        @SerializedName("venue") val venue: Venue?
    )

    /**
     * Keys here are snake_case except endApproximate, which is read under its camelCase name.
     */
    data class EventDate(
        @SerializedName("multi_day") val multiDay: Boolean,
        @SerializedName("has_date_override") val hasDateOverride: Boolean,
        @SerializedName("has_time_override") val hasTimeOverride: Boolean,
        @SerializedName("duration") val duration: Long,
        @SerializedName("timezone") val timezone: String?,
        @SerializedName("datetime") val datetime: String?,
        @SerializedName("date") val date: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("datetime_utc") val datetimeUtc: String?,
        @SerializedName("datetime_offset") val datetimeOffset: String?,
        @SerializedName("endApproximate") val endApproximate: Boolean
    )

    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )

    /**
     * Event.venue may be absent, but when present its address and name are typed as required.
     */
    data class Venue(
        @SerializedName("address") val address: Address,
        @SerializedName("name") val name: String
    )

    data class Address(
        @SerializedName("city") val city: String?
    )
}
