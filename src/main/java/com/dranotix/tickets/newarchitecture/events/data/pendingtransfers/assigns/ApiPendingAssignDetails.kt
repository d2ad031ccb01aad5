package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * v1/member/assigns/{assignId}/events/{eventId}.json: the assigned event. Its date converts to
 * the event list's date (AssignExt.mapToTmxEventDate).
 */
@Serializable
data class ApiPendingAssignDetails(
    @SerialName("event_id") val eventId: String,
    @SerialName("name") val name: String? = null,
    @SerialName("event_date") val eventDate: EventDate? = null,
) {
    @Serializable
    data class EventDate(
        @SerialName("multi_day") val multiDay: Boolean,
        @SerialName("has_date_override") val hasDateOverride: Boolean,
        @SerialName("has_time_override") val hasTimeOverride: Boolean,
        @SerialName("duration") val duration: Long,
        @SerialName("timezone") val timezone: String?,
        @SerialName("datetime") val datetime: String?,
        @SerialName("date") val date: String?,
        @SerialName("time") val time: String?,
        @SerialName("datetime_utc") val datetimeUtc: String?,
        @SerialName("datetime_offset") val datetimeOffset: String?,
        @SerialName("endApproximate") val endApproximate: Boolean,
    )

    /**
     * The details keep the ids the accept call needs; context is taken as the repository passes it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toDomain(assignId: String, source: EventSource, context: Context) =
        PendingTransferDetails.Assign(
            assignId = assignId,
            eventId = eventId,
            source = source,
            eventTitle = name.orEmpty(),
            eventDescription = listOfNotNull(eventDate?.date, eventDate?.time).joinToString(" "),
        )
}
