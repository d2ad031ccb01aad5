package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sender, status, source and event have no defaults, so decoding fails if any of those keys is
 * absent; status is decoded but not passed to the domain model.
 */
@Serializable
data class ApiPendingInvite(
    val id: String,
    val note: String?,
    @SerialName("sender") val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    @SerialName("orderId") val orderId: String?,
    @SerialName("event") val event: Event,
) {

    @Serializable
    data class SenderResponse(
        val email: String?,
        @SerialName("firstName") val firstName: String?,
        @SerialName("lastName") val lastName: String?,
    )

    /**
     * Every field defaults to null, so a sparse event object still decodes and missing keys simply
     * stay null.
     */
    @Serializable
    data class Event(
        @SerialName("event_id") @SerializedName("event_id") val eventId: String? = null,
        @SerialName("host_event_id") val hostEventId: String? = null,
        @SerialName("unique_id") val uniqueId: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("event_status") val eventStatus: String? = null,
        @SerialName("ticket_count") val ticketCount: Int? = null,
        @SerialName("event_type_name") val eventTypeName: String? = null,
        @SerialName("event_date") @SerializedName("event_date") val eventDate: EventDate? = null,
        @SerialName("event_image") @SerializedName("event_image") val eventImage: EventImage? = null,
        @SerialName("venue") val venue: Venue? = null,
    )

    /**
     * No field has a default, so kotlinx.serialization needs every key here, even the nullable
     * ones, whenever event_date is present.
     */
    @Serializable
    data class EventDate(
        @SerialName("multi_day") @SerializedName("multi_day") val multiDay: Boolean,
        @SerialName("has_date_override") @SerializedName("has_date_override") val hasDateOverride: Boolean,
        @SerialName("has_time_override") @SerializedName("has_time_override") val hasTimeOverride: Boolean,
        @SerialName("duration") val duration: Long,
        @SerialName("timezone") val timezone: String?,
        @SerialName("datetime") val datetime: String?,
        @SerialName("date") val date: String?,
        @SerialName("time") val time: String?,
        @SerialName("datetime_utc") @SerializedName("datetime_utc") val datetimeUtc: String?,
        @SerialName("datetime_offset") @SerializedName("datetime_offset") val datetimeOffset: String?,
        @SerialName("endApproximate") val endApproximate: Boolean,
    ) {

        // Copies each field one-to-one with no conversion, so date strings reach the domain
        // unparsed.
        fun toDomain() = PendingTransfer.EventDate(
            multiDay = multiDay,
            hasDateOverride = hasDateOverride,
            hasTimeOverride = hasTimeOverride,
            duration = duration,
            timezone = timezone,
            datetime = datetime,
            date = date,
            time = time,
            datetimeUtc = datetimeUtc,
            datetimeOffset = datetimeOffset,
            endApproximate = endApproximate,
        )
    }

    /**
     * url is non-null, so an image object without a url fails decoding.
     */
    @Serializable
    data class EventImage(
        @SerialName("height") val height: Int,
        @SerialName("width") val width: Int,
        @SerialName("url") val url: String,
    )

    /**
     * name is required, while address may be null.
     */
    @Serializable
    data class Venue(
        @SerialName("address") val address: Address?,
        @SerialName("name") val name: String,
    )

    @Serializable
    data class Address(
        @SerialName("city") val city: String?
    )

    /**
     * Missing event_id or name become empty strings rather than null. The image, venue, date and
     * city lookups use safe calls, so a null at any step gives null. For example, a venue with a
     * null address yields venueAddressCity null but keeps venueName.
     */
    fun toDomain() = PendingTransfer.Invite(
        firstName = sender.firstName,
        lastName = sender.lastName,
        email = sender.email,
        note = note,
        transferId = id,
        eventId = event.eventId.orEmpty(),
        orderId = orderId,
        source = source,
        eventName = event.name.orEmpty(),
        eventImageUrl = event.eventImage?.url,
        venueName = event.venue?.name,
        eventDate = event.eventDate?.toDomain(),
        venueAddressCity = event.venue?.address?.city
    )
}
