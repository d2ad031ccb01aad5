package com.dranotix.tickets.transfer.inapp.details.data.mapper

import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

/** The domain keeps the event's date as sent (the screen formats it itself). */
internal fun EventDetailsDataModel.mapToDomain() = EventDetails(
    eventName = eventName,
    eventImageLink = eventImageUrl,
    streamingEvent = streamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    transferSentCount = transferSentCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    eventVenue = eventVenue,
    eventCity = eventCity,
    tickets = tickets,
    date = eventDateTime
)
