/*
 * Gives each ticket one display status and sorts ticket lists by it. getStatus derives the status
 * from the transfer status, posting status, voided flag and ticket type. getStatusRank turns that
 * status into a number. sort then orders tickets by that rank, then by the section label's
 * non-digit text, then by the section number, then by row, then by seat. Each comparator goes on
 * to the next key only when every earlier key ties.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TicketType
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus

private const val CANCELED = 7
private const val VOIDED = 6
private const val SOLD = 5
private const val CLAIMED = 4
private const val LISTED = 3
private const val SENT = 2
private const val UPSELL = 1
private const val REGULAR = 0

/**
 * The checks run in a fixed order, and the first match wins. For example, a ticket with
 * transferStatus PENDING and postingStatus POSTED is SENT, not LISTED.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.getStatus(): EventTicketStatus {
    return if (transferStatus == TransferStatus.PENDING) {
        EventTicketStatus.SENT // Sent
    } else if (postingStatus == PostingStatus.POSTED || postingStatus == PostingStatus.PENDING_POSTED) {
        EventTicketStatus.LISTED // Listed
    } else if (transferStatus == TransferStatus.COMPLETE) {
        EventTicketStatus.CLAIMED
    } else if (postingStatus == PostingStatus.SOLD || postingStatus == PostingStatus.PENDING_SOLD) {
        EventTicketStatus.SOLD // Sold
    } else if (isVoidedOrder) {
        EventTicketStatus.VOIDED
    } else if (postingStatus == PostingStatus.CANCELLED || postingStatus == PostingStatus.PENDING_CANCELLED) {
        EventTicketStatus.CANCELED // Canceled
    } else if (mTicketType == TicketType.Upsell) {
        EventTicketStatus.UPSELL // Upsell
    } else {
        EventTicketStatus.REGULAR // Normal
    }
}

/**
 * A lower rank sorts first, so REGULAR (0) tickets lead and CANCELED (7) tickets come last.
 */
private fun EventTicketStatus.getStatusRank() = when (this) {
    EventTicketStatus.CANCELED -> CANCELED
    EventTicketStatus.VOIDED -> VOIDED
    EventTicketStatus.SOLD -> SOLD
    EventTicketStatus.CLAIMED -> CLAIMED
    EventTicketStatus.LISTED -> LISTED
    EventTicketStatus.SENT -> SENT
    EventTicketStatus.UPSELL -> UPSELL
    EventTicketStatus.REGULAR -> REGULAR
}

/**
 * Sorts ticket list by status then by section
 * Each section is sorted numerical (the numeric values are extracted from each section text)
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.sort(): List<TmxEventTicketsResponseBody.EventTicket> {
    val byStatus = Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        o1.getStatus().getStatusRank().compareTo(o2.getStatus().getStatusRank())
    }
    val byStatusAndSection = Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        byStatus.compare(o1, o2).let {
            if (it != 0)
                it
            else {
                // Removing the digits leaves the letter part, so "A12" becomes "A". compareValues
                // places a null label before any non-null one.
                val a = o1.mSectionLabel?.replace("[0-9]".toRegex(), "")
                val b = o2.mSectionLabel?.replace("[0-9]".toRegex(), "")
                compareValues(a, b)
            }
        }
    }
    val byStatusSectionNumber = Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        byStatusAndSection.compare(o1, o2).let {
            if (it != 0)
                it
            else {
                // Keeping only the digits lets "A2" and "A10" compare as 2 < 10, where plain
                // string order would put "A10" first. A label with no digits gives null here, so
                // it sorts ahead of numbered ones.
                val a = o1.mSectionLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
                val b = o2.mSectionLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
                compareValues(a, b)
            }
        }
    }
    val byRow = Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        byStatusSectionNumber.compare(o1, o2).let {
            if (it != 0)
                it
            else compareValues(o1.mRowLabel, o2.mRowLabel)
        }
    }
    // sortedWith returns a new list and leaves the receiver unchanged. Because the sort is stable,
    // tickets that tie on every key keep their input order.
    return sortedWith(Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        byRow.compare(o1, o2).let {
            if (it != 0)
                it
            else compareValues(o1.mSeatLabel, o2.mSeatLabel)
        }
    })
}
