/*
 * Orders event tickets by status group and then by section, row and seat. Transfer status is
 * checked first: PENDING, then COMPLETE. After that comes posting status: POSTED, PENDING_POSTED,
 * SOLD, then all remaining tickets. Ties inside a group fall through to
 * compareTicketsBySecRowSeat, which compares labels with compareAlphanumeric so embedded numbers
 * sort by value.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING
import kotlin.math.max
import kotlin.math.sign

class EventTicketComparator : Comparator<TmxEventTicketsResponseBody.EventTicket> {

    override fun compare(
        ticket1: TmxEventTicketsResponseBody.EventTicket,
        ticket2: TmxEventTicketsResponseBody.EventTicket
    ): Int {
        // Two tickets in the same transfer group are ordered only by seat position. When the
        // groups differ, the early returns below place the higher-priority ticket first.
        if ((ticket1.transferStatus == PENDING || ticket1.transferStatus == COMPLETE)
            && ticket2.transferStatus == ticket1.transferStatus
        ) {
            return compareTicketsBySecRowSeat(ticket1, ticket2)
        }
        if (ticket1.transferStatus == PENDING) {
            return -1
        }
        if (ticket2.transferStatus == PENDING) {
            return 1
        }
        if (ticket1.transferStatus == COMPLETE) {
            return -1
        }
        if (ticket2.transferStatus == COMPLETE) {
            return 1
        }
        // Posting status only counts once neither ticket has a PENDING or COMPLETE transfer,
        // because those cases already returned above.
        if ((ticket1.postingStatus == POSTED || ticket1.postingStatus == PENDING_POSTED || ticket1.postingStatus == SOLD)
            && ticket1.postingStatus == ticket2.postingStatus
        ) {
            return compareTicketsBySecRowSeat(ticket1, ticket2)
        }
        if (ticket1.postingStatus == POSTED) {
            return -1
        }
        if (ticket2.postingStatus == POSTED) {
            return 1
        }
        if (ticket1.postingStatus == PENDING_POSTED) {
            return -1
        }
        if (ticket2.postingStatus == PENDING_POSTED) {
            return 1
        }
        if (ticket1.postingStatus == SOLD) {
            return -1
        }
        // Tickets with none of the listed statuses fall back to seat order.
        return if (ticket2.postingStatus == SOLD) {
            1
        } else compareTicketsBySecRowSeat(ticket1, ticket2)
    }

    /**
     * Compares section, then row, then seat, and stops at the first field that differs.
     */
    private fun compareTicketsBySecRowSeat(
        ticket1: TmxEventTicketsResponseBody.EventTicket,
        ticket2: TmxEventTicketsResponseBody.EventTicket
    ): Int {
        val callBackSection =
            compareAlphanumeric(ticket1.mSectionLabel, ticket2.mSectionLabel)
        if (callBackSection != 0) return callBackSection

        val callBackRow =
            compareAlphanumeric(ticket1.mRowLabel, ticket2.mRowLabel)
        if (callBackRow != 0) return callBackRow

        return compareAlphanumeric(ticket1.mSeatLabel, ticket2.mSeatLabel)
    }

    companion object {
        /**
         * Null and empty labels sort before non-empty ones, and two such labels are equal. Digits
         * sort before non-digits at the same position. Other characters compare by code, and digit
         * runs compare by numeric value.
         */
        fun compareAlphanumeric(first: String?, second: String?): Int {
            //Handles edge cases for null values
            if (first.isNullOrEmpty() || second.isNullOrEmpty()) {
                return if (first.isNullOrEmpty() && !second.isNullOrEmpty()) {
                    -1
                } else if (!first.isNullOrEmpty() && second.isNullOrEmpty()) {
                    1
                } else {
                    0
                }
            }
            var i = 0
            // The loop ends without a return only when first is used up and second is not, so a
            // proper prefix sorts first through the -1 below. For example, "12" vs "12a" leaves i
            // at 2 and returns -1.
            while (i < first.length || i >= second.length) {
                if (i < first.length && i >= second.length) {
                    return 1
                }
                if (i >= first.length && i >= second.length) {
                    return 0
                }
                val character1 = first[i]
                val character2 = second[i]
                // A digit against a non-digit at the same index decides the order at once, with
                // the digit first.
                if (character1.isDigit() && !character2.isDigit()) {
                    return -1
                } else if (!character1.isDigit() && character2.isDigit()) {
                    return 1
                } else if (!character1.isDigit() && !character2.isDigit()) {
                    if (character1.code == character2.code) {
                        i++
                        continue
                    }
                    return sign((character1.code - character2.code).toDouble()).toInt()
                }
                val firstNumberStr = StringBuilder()
                val secondNumberStr = StringBuilder()

                // End of the digit run; stays one past the start when the run reaches the end of the string
                var firstEnd = i + 1
                for (j in i until first.length) {
                    if (!first[j].isDigit()) {
                        firstEnd = j
                        break
                    }
                    firstNumberStr.append(first[j])
                }
                var secondEnd = i + 1
                for (j in i until second.length) {
                    if (!second[j].isDigit()) {
                        secondEnd = j
                        break
                    }
                    secondNumberStr.append(second[j])
                }

                // Each digit run is read as a Long, so runs must fit in a Long. For example, "A9"
                // vs "A10" compares 9 with 10 and gives -1.
                val difference = firstNumberStr.toString().toLong() - secondNumberStr.toString().toLong()
                if (difference != 0L) {
                    return sign(difference.toDouble()).toInt()
                }
                // Equal numbers resume after the longer run. A run that reaches the string's end
                // leaves its end at i + 1, and the length checks above then end the comparison.
                i = max(firstEnd, secondEnd)
            }
            // Reached only when first is a proper prefix of second.
            return -1
        }
    }
}
