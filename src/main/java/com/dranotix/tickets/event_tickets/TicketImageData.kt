package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding

/**
 * What a ticket's header image shows (TmxSingleTicketModel.getTicketImageData, drawn by
 * BrandingTicketImage): the host's branded header with its sponsor image, or the event's own
 * image; the event's name and date text over it, and the third-party order state overlay.
 */
data class TicketImageData(
    val isBranded: Boolean,
    val eventName: String?,
    val eventDescription: String?,
    val eventImage: String?,
    val sponsorImage: String?,
    val thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState?,
    val isEventImage: Boolean,
    val isStreamingEvent: Boolean,
    val promoterBranding: PromoterBranding?
)
