package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

/**
 * Turns an event's resale postings into tickets: one ticket per seat of each posting, carrying
 * the posting (its id, status and the posting itself) so the tickets list shows it as posted.
 */
internal class TicketPostingMapper {

    fun map(postings: List<TmxPostingItem>): List<TmxEventTicketsResponseBody.EventTicket> =
        postings.flatMap { posting ->
            posting.tickets.orEmpty().map { ticket ->
                TmxEventTicketsResponseBody.EventTicket(
                    mEventId = ticket.eventId,
                    mTicketId = ticket.ticketId,
                    mSeatLabel = ticket.seatLabel,
                    mSectionLabel = ticket.sectionLabel,
                    mRowLabel = ticket.rowLabel,
                    ticketTypeString = ticket.ticketType,
                    mPostingStatus = posting.status,
                    mEventName = posting.event?.description,
                    mPostingId = posting.postingId,
                    mPosting = posting
                )
            }
        }
}
