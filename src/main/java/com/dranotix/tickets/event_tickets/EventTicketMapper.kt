/*
 * Copies event-level details onto each ticket of one event and recounts the event's resale and
 * transfer totals from the tickets' statuses. The map function first clears the counts, then per
 * ticket fills fields and calls the two status tallies. Both the tickets and the EventInfo are
 * changed in place.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.network.TmxNetworkUtil

class EventTicketMapper {
    /**
     * POSTED and PENDING_POSTED tickets count as listed resale. SOLD counts toward both the sold
     * total and the resale total. Each ticket adds at most 1 to each total.
     */
    private fun computePostingStatus(
        eventInfo: EventInfo,
        eventTicket: EventTicket,
    ) {
        when (eventTicket.postingStatus) {
            EventTicket.PostingStatus.POSTED, EventTicket.PostingStatus.PENDING_POSTED -> {
                eventTicket.mResaleListedCount = 1
                eventInfo.mResaleCount = (eventInfo.mResaleCount + 1)
            }
            EventTicket.PostingStatus.SOLD -> {
                eventTicket.mResaleSoldCount = 1
                eventInfo.mResaleSoldCount = (eventInfo.mResaleSoldCount + 1)
                eventInfo.mResaleCount = (eventInfo.mResaleCount + 1)
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * PENDING adds 1 to both the sent and overall transfer totals. COMPLETE adds 1 to both the
     * completed and overall totals.
     */
    private fun computeTransferStatus(eventInfo: EventInfo, eventTicket: EventTicket) {
        when (eventTicket.transferStatus) {
            EventTicket.TransferStatus.PENDING -> {
                eventTicket.mTransferSentCount = 1
                eventInfo.mTransferCount = (eventInfo.mTransferCount + eventTicket.mTransferSentCount)
                eventInfo.mTransferSentCount = (eventInfo.mTransferSentCount + eventTicket.mTransferSentCount)
            }
            EventTicket.TransferStatus.COMPLETE -> {
                eventTicket.mTransferClaimedCount = 1
                eventInfo.mTransferCompleteCount = (eventInfo.mTransferCompleteCount + 1)
                eventInfo.mTransferCount = (eventInfo.mTransferCount + 1)
            }
            else -> {
                // ignore
            }
        }
    }

    private fun resetEventInfoCounts(eventInfo: EventInfo) {
        // Counts are cleared only while the device is connected. Offline, the existing totals are
        // kept and the loop adds to them.
        if (TmxNetworkUtil.isDeviceConnected()) {
            eventInfo.mResaleCount = 0
            eventInfo.mResaleSoldCount = 0
            eventInfo.mTransferCount = 0
            eventInfo.mTransferCompleteCount = 0
            eventInfo.mTransferSentCount = 0
        }
    }

    /**
     * For example, tickets POSTED, SOLD and one with a PENDING transfer give mResaleCount 2,
     * mResaleSoldCount 1, mTransferCount 1 and mTransferSentCount 1 on a connected device.
     */
    fun map(
        tickets: List<EventTicket>,
        eventInfo: EventInfo,
        eventDate: String,
        combinedJwt: String?
    ) {
        resetEventInfoCounts(eventInfo)
        for (eventTicket in tickets) {

            // Event id, name and combinedJwt are taken from the event only when the ticket lacks
            // them. The other event fields below are always overwritten.
            if (eventTicket.mEventId.isNullOrEmpty()) {
                eventTicket.mEventId = eventInfo.globalEventId
            }
            eventTicket.mEventName = if (eventTicket.mEventName.isNullOrBlank()) eventInfo.mEventName else eventTicket.mEventName
            eventTicket.mEventDescription = eventInfo.mEventDescription
            eventTicket.mEventDateTimeDescription = eventDate
            eventTicket.mEventImageLink = eventInfo.mEventImageLink
            eventTicket.mIsPastEvent = eventInfo.mIsPastEvent
            eventTicket.mArtistId = eventInfo.mArtistId
            eventTicket.mArtistName = eventInfo.mArtistName
            eventTicket.mEventDate = eventInfo.mEventDate
            eventTicket.mVenue = eventInfo.mEventVenue
            eventTicket.streetCityRegionPostalCode = eventInfo.streetCityRegionPostalCode
            eventTicket.mVenueDetails = eventInfo.mEventVenueDetails
            eventTicket.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
            eventTicket.mStreamingEvent = eventInfo.mStreamingEvent
            eventTicket.mPromoterBranding = eventInfo.mPromoterBranding
            if (eventTicket.mCombinedJwt == null) {
                eventTicket.mCombinedJwt = combinedJwt
            }

            computePostingStatus(eventInfo, eventTicket)
            computeTransferStatus(eventInfo, eventTicket)
        }
    }

}
