package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInvite
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.util.DateUtil
import com.google.gson.annotations.SerializedName

/**
 * v1/member/assigns/{assignId}/events/{eventId}.json (PendingAssignService, read by Retrofit's Gson
 * converter): the assigned event. Its date converts to the event list's date (AssignExt.mapToTmxEventDate).
 */
data class ApiPendingAssignDetails(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("event_date") val eventDate: EventDate? = null,
    @SerializedName("event_image") val eventImage: ApiPendingInvite.EventImage? = null,
    @SerializedName("tickets") val tickets: List<AssignDetailsResponse.Ticket>? = null,
) {
    /**
     * Gson fills these fields by reflection, so a field missing from the JSON is left false, 0 or
     * null whatever its Kotlin type says. mapToTmxEventDate then converts it for DateUtil.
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
        @SerializedName("endApproximate") val endApproximate: Boolean,
    )

    /**
     * The details keep the ids the accept call needs; the date is formatted as the event list's (DateUtil), each ticket's seat
     * as the event's tickets are (tickets_assign_seat_information), with its dependent flag.
     */
    fun toDomain(assignId: String, source: EventSource, context: Context) =
        PendingTransferDetails.Assign(
            assignId = assignId,
            eventId = eventId,
            source = source,
            eventTitle = name.orEmpty(),
            eventDescription = DateUtil.getFormattedDate(context, eventDate?.mapToTmxEventDate()).orEmpty(),
            eventImageUrl = eventImage?.url,
            tickets = tickets.orEmpty().map {
                /**
                 * The string resource's placeholders take the section, row and seat labels in that
                 * order. For example, section "101", row "B" and seat "7" fill the first, second
                 * and third placeholders.
                 */
                AssignDetails.Ticket(context.getString(R.string.tickets_assign_seat_information, it.sectionLabel, it.rowLabel, it.seatLabel), it.dependent)
            },
        )
}
