/*
 * Builds the seat-selection data for transferring or reselling tickets. createTicketMap filters
 * tickets by the operation's status and sorts them. It groups ordinary tickets by a
 * source-dependent key and puts upsell tickets under "upsell". It preselects the only ticket when
 * exactly one exists. selectSeats works out the next selection after a seat is tapped, and the
 * title and seating-message lookups also depend on the operation.
 */
package com.dranotix.tickets.common

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventTicketComparator
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.extensions.verifyUpsell

class TmxSeatSelectionModel(
    private val mConfigManager: ConfigManager,
    private val resources: Resources) {

        /**
         * The resale seating hint appears only when the config flag is on, otherwise null.
         */
        private fun getSellSeatingMessage(): String? {
            if (mConfigManager.isResaleTipEnabled) {
                return resources.getString(R.string.resale_seating_message)
            }
            return null
        }

    /**
     * Returns a string resource id rather than text, so the view resolves it.
     */
    fun getTitle(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): Int =
        if (ticketOperation == TmxSpecificSeatSelectionView.TicketOperation.RESELL) {
            R.string.tickets_select_specific_seats_sell
        } else {
            R.string.tickets_select_specific_seats_transfer
        }

    fun createTicketMap(eventTickets: List<EventTicket>,
                        ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): SeatsModel {

        // Only tickets whose status for this operation is AVAILABLE are offered; the when covers
        // both operations, so no ticket passes unfiltered.
        val ticketsListFiltering = when (ticketOperation) {
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER -> {
                eventTickets.filter { it.transferStatus == EventTicket.TransferStatus.AVAILABLE }
            }
            TmxSpecificSeatSelectionView.TicketOperation.RESELL -> {
                eventTickets.filter { it.postingStatus == EventTicket.PostingStatus.AVAILABLE }
            }
        }
        val ticketsList = ticketsListFiltering.sortedWith(EventTicketComparator())

        // Upsell tickets bypass the source-based grouping and all share one group.
        val upsellTickets: List<EventTicket> = ticketsList.filter { it.getTicketTypeString().verifyUpsell() }
        val nonUpsellTickets: List<EventTicket> = ticketsList.filter { !it.getTicketTypeString().verifyUpsell() }

        // The group key joins order id (or event id for ARCHTICS), section and row, so tickets in
        // the same row of one order share a group. Sources not listed get a null key and are
        // dropped.
        val pairList = nonUpsellTickets.mapNotNull { ticket: EventTicket ->
            when (ticket.source) {
                EventSource.HOST,
                EventSource.MICROFLEX,
                EventSource.SPORTXR,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_AGENT,
                EventSource.THIRD_PARTY_PRIMARY -> ticket.mOrderId + ticket.mSectionLabel + ticket.mRowLabel
                EventSource.ARCHTICS -> ticket.mEventId + ticket.mSectionLabel + ticket.mRowLabel
                else -> null
            }?.apply { return@mapNotNull Pair(this, ticket) }
            null
        }

        // groupBy keeps first-seen key order and the sorted order within each group, so "upsell"
        // is added after all other groups.
        val ticketMap = pairList.groupBy({ it.first }, {Pair -> Pair.second}).toMutableMap()
        if (upsellTickets.isNotEmpty()) {
            ticketMap["upsell"] = upsellTickets
        }
        val firstTicketEntry = ticketMap.entries.firstOrNull()
        // Preselection needs exactly one group holding exactly one ticket. A lone ticket is
        // preselected, but one group of two tickets is not.
        return if (ticketMap.size == 1 && firstTicketEntry != null && firstTicketEntry.value.size == 1) {
            SeatsModel(ticketMap, firstTicketEntry.key, firstTicketEntry.value)
        } else {
            SeatsModel(ticketMap, null, null)
        }
    }

    fun selectSeats(clickedGroupKey: String,
                    clickedTicket: EventTicket,
                    isCalledByUser: Boolean,
                    currentSelectedGroupKey: String?,
                    currentSelectedTickets: List<EventTicket>?): AreSelectedSeats {
        // True when the tapped ticket is already selected, judged by the list's contains.
        val selectClickedSeat: Boolean = currentSelectedTickets?.contains(clickedTicket) == true
        return if (clickedGroupKey != currentSelectedGroupKey) {
            // Seats from different groups
            if (currentSelectedGroupKey.isNullOrEmpty() || !isCalledByUser) {
                AreSelectedSeats(shouldShowSelectedSeats = true,
                        groupKey = clickedGroupKey,
                        selectedTickets = listOf(clickedTicket))
            } else {
                AreSelectedSeats(shouldShowSelectedSeats = false,
                        groupKey = clickedGroupKey,
                        selectedTickets = currentSelectedTickets)
            }
        } else {
            if (selectClickedSeat) {
                // Deselect clicked seat
                val tempSelectedTickets = currentSelectedTickets?.minusElement(clickedTicket)
                        ?.sortedBy { it.ticketSeatNumber }
                AreSelectedSeats(shouldShowSelectedSeats = true,
                        groupKey = if (tempSelectedTickets.isNullOrEmpty()) null else clickedGroupKey,
                        selectedTickets = tempSelectedTickets)
            } else {
                // Selected clicked seat and add it to the seats already selected
                AreSelectedSeats(shouldShowSelectedSeats = true,
                        groupKey = clickedGroupKey,
                        selectedTickets = (currentSelectedTickets ?: emptyList())
                                .plusElement(clickedTicket)
                                .sortedBy { it.ticketSeatNumber })
            }
        }
    }

    /**
     * Only resale shows a seating message; transfer always gets null.
     */
    fun getSeatingMessage(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): String? = when (ticketOperation) {
        TmxSpecificSeatSelectionView.TicketOperation.TRANSFER -> null
        TmxSpecificSeatSelectionView.TicketOperation.RESELL -> getSellSeatingMessage()
    }

    /**
     * selectedGroupKey and selectedTickets are set only in the single-ticket preselection case.
     */
    data class SeatsModel(
            val ticketMap: Map<String, List<EventTicket>>,
            val selectedGroupKey: String?,
            val selectedTickets: List<EventTicket>?
    )

    /**
     * When shouldShowSelectedSeats is false, groupKey holds the clicked group while
     * selectedTickets still holds the unchanged current selection.
     */
    data class AreSelectedSeats(
            val shouldShowSelectedSeats: Boolean,
            val groupKey: String?,
            val selectedTickets: List<EventTicket>?
    )
}
