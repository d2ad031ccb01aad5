package com.dranotix.tickets.util

import com.dranotix.tickets.Event
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Maps a list-response event onto the presence Event. The arguments are positional, so their order
 * must match the Event constructor exactly.
 */
fun TmxEventListResponseBody.TmEvent.toPresenceEvent(): Event {
    // isHost is true only for HOST-sourced events. manageUrl is null whenever ticketManagement is
    // null.
    return Event(
        eventId,  // id
        tapEventId,  // tapEventId
        hostEventId,  // hostEventId
        eventName,  // eventName
        mEventImage,  // eventImage
        ticketManagement?.manageUrl,  // manageUrl
        mArchticsEventCode,  // eventCode
        eventStatus,  // eventStatus
        mColor,  // color
        eventDate,  // eventDate
        isPastEvent,  // pastEvent
        source == EventSource.HOST,  // isHost
        isSeriesChild,  // isSeriesChild
        isStreamingEvent,  // isStreamEvent
        isSportXREvent,  // isSportXREvent
        mPromoterBranding,  // promoterBranding
        mHealthCheck,  // healthCheck
        mVenue,  // venue
        mAttraction,  // attraction
        hostOrders,  // hostOrders
        eventOrderIds,  // eventOrderIds
        mTicketCount,  // ticket count
        isF2FExchangeEnabled,  // f2f
        ticketManagement
    )
}
