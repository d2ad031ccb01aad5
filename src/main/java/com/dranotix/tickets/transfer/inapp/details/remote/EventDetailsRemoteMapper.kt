/*
 * Flattens the remote event-details model into the data model. Counts and tickets are copied as
 * they are. The image URL, venue name and city come from nested objects through safe calls, so a
 * missing image, venue or address gives null fields. The date becomes a display string through
 * DateUtil, while eventDateTime keeps the raw value.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context

import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel
import com.dranotix.tickets.util.DateUtil

internal fun EventDetailsRemoteModel.mapToData(context: Context) = EventDetailsDataModel(
    eventName = this.name,
    eventImageUrl = this.eventImage?.eventImageUrl,
    streamingEvent = this.streamingEvent,
    ticketCount = this.ticketCount,
    transferCount = this.transferCount,
    transferCompleteCount = this.transferCompleteCount,
    transferSentCount = this.transferSentCount,
    resaleCount = this.resaleCount,
    resaleSoldCount = this.resaleSoldCount,
    date = DateUtil.getFormattedDate(context, this.eventDate),
    eventVenue = this.venue?.venueName,
    eventCity = this.venue?.address?.mCity,
    tickets = this.tickets,
    eventDateTime = this.eventDate
)
