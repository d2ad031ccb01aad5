/*
 * Holds an event's tickets for the ticket-access screen: the full sorted list, the subset shown to
 * the user, and the selected position within that subset. When filterForSuperbowlOnly is off, the
 * subset holds tickets that are not transferred, posted or sold and that pass extra barcode and
 * delivery checks. When the flag is on, it holds only Superbowl tickets whose order status is
 * COMPLETED; such tickets are kept in both modes. The position passed in indexes the full list and
 * is mapped once to the shown list. swapTickets refills both lists in place and leaves the
 * position as it was.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class TmxTicketAccessModel(
    private val tabTitles: List<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {
    /**
     * The public lists below are the same objects as these mutable ones, so swapTickets' in-place
     * refills show through them.
     */
    private val _tickets = tickets.sort().toMutableList()
    val tickets: List<TmxEventTicketsResponseBody.EventTicket> = _tickets

    /**
     * Property initializers run in declaration order: this needs _tickets already filled, and the
     * position conversion below needs both lists.
     */
    private val _availableTickets = filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket> = _availableTickets

    var ticketPosition = convertAllToAvailableTicketsPosition(ticketPosition)
        private set

    /**
     * Event details come from the first shown ticket, so they are null when no ticket is shown.
     */
    val eventName: String? get() = _availableTickets.firstOrNull()?.mEventName

    val eventVenue: String? get() = _availableTickets.firstOrNull()?.mVenue

    val eventDate: TmxEventListResponseBody.EventDate? get() = _availableTickets.firstOrNull()?.mEventDate

    var vipColor = 0
        private set

    /**
     * An index at or past the end of the full list maps to the last shown ticket, or to -1 when
     * none are shown. Otherwise the ticket at that index is looked up in the shown list: a
     * filtered-out ticket gives -1, and so does a negative index, since getOrNull returns null.
     */
    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int {
        return if (allTicketsPosition >= _tickets.size) {
            _availableTickets.size - 1
        } else {
            _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))
        }
    }

    private fun filterAvailableOrCompletedSuperbowl(
        sourceTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val mutableTickets = ArrayList<TmxEventTicketsResponseBody.EventTicket>()
        for (ticket in sourceTickets) {
            // A completed Superbowl ticket passes in both modes; any other ticket needs the flag
            // off and isAvailable to return true.
            if ((!filterForSuperbowlOnly && isAvailable(ticket)) || isCompletedSuperbowlTicket(
                    ticket
                )
            ) {
                mutableTickets.add(ticket)
            }
        }
        return mutableTickets
    }

    private fun isAvailable(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        // A pending or completed transfer, or a posted, pending-posted or sold status, always
        // makes the ticket unavailable.
        if (ticket.transferStatus != EventTicket.TransferStatus.PENDING
            && ticket.transferStatus != EventTicket.TransferStatus.COMPLETE
            && ticket.postingStatus != EventTicket.PostingStatus.POSTED
            && ticket.postingStatus != EventTicket.PostingStatus.PENDING_POSTED
            && ticket.postingStatus != EventTicket.PostingStatus.SOLD
        ) {
            val barcode = ticket.barcode
            // The extra checks run only when the barcode is an empty string, or when
            // durationToDeliveryDate is positive and third-party delivery is DELAYED.
            if ((barcode != null && barcode.isEmpty()) || (ticket.durationToDeliveryDate > 0L && isDelayed(ticket))) {
                // Inside that case, a null barcode with a known segment type stays available. A
                // null barcode can only reach this point through the delayed branch.
                if (ticket.barcode == null && ticket.mDelivery?.segmentType != null) {
                    return true
                }
                val deliveryServiceType = ticket.mDeliveryServiceType
                // An empty, non-null service type hides the ticket, while a null one keeps it. For
                // example, barcode "" with service type "" gives false, and barcode "" with a null
                // service type gives true.
                if (deliveryServiceType != null && deliveryServiceType.isEmpty()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * The order status is matched ignoring case.
     */
    private fun isCompletedSuperbowlTicket(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean =
        ticket.isSuperbowl && ticket.mOrderStatus.equals(
            "COMPLETED",
            true
        )

    /**
     * Unlike the order status, this comparison is case-sensitive.
     */
    private fun isDelayed(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean =
        ticket.mDelivery?.mThirdPartyStatus == "DELAYED"

    fun getTabTitles(): List<String> = tabTitles

    /**
     * True only for the two rotating-symbology segment types, ignoring case; a null ticket or a
     * null delivery gives false.
     */
    fun isSafetix(availableTicket: TmxEventTicketsResponseBody.EventTicket?): Boolean =
        availableTicket?.delivery?.let {
            it.segmentType.equals("ROTATING_SYMBOLOGY", true) || it.segmentType.equals(
                "NFC_ROTATING_SYMBOLOGY",
                true
            )
        } ?: false

    /**
     * Keeps the same list objects, so references to tickets and availableTickets stay current.
     * ticketPosition is not recomputed and may fall past the end of the new shown list.
     */
    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        _tickets.clear()
        _tickets.addAll(tickets.sort())
        _availableTickets.clear()
        _availableTickets.addAll(filterAvailableOrCompletedSuperbowl(_tickets))
    }

    /**
     * Stores an index into the shown list exactly as given, with no range check.
     */
    fun updateTicketPosition(currentItem: Int) {
        ticketPosition = currentItem
    }

}
