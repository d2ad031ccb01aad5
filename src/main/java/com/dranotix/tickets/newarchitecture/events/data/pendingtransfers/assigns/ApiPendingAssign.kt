package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInvite
import com.google.gson.annotations.SerializedName

/**
 * One entry of v2/assigns/pending.json (PendingAssignService, read by Retrofit's Gson converter).
 * Its event object has the same shape as a pending invite's, so the invite's event model is reused.
 */
data class ApiPendingAssign(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("ticketCount") val ticketCount: Int,
    @SerializedName("ticketSource") val source: EventSource,
    @SerializedName("event") val event: ApiPendingInvite.Event,
) {
    /** The in-memory cache keeps only what the pending assigns list shows. */
    fun toLocal() = DbPendingAssign(
        assignId = assignId,
        eventId = event.eventId.orEmpty(),
        ticketCount = ticketCount,
        eventTitle = event.name,
        imageUrl = event.eventImage?.url,
        venueName = event.venue?.name,
        time = event.eventDate?.time,
        city = event.venue?.address?.city,
        source = source,
        eventDate = event.eventDate?.toDomain(),
    )
}
