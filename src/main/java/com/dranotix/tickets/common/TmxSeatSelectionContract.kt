/*
 * Declares the two sides of an MVP pair as nested interfaces. The seat-selection screen implements
 * View, which receives the title, the seat groups, the selection, a bulk-transfer banner, a
 * warning dialog and an error dialog. Presenter is started with the tickets, the ticket operation,
 * a saved group key and selection, and the bulk-transfer flag, and is then told of each seat-group
 * click.
 */
package com.dranotix.tickets.common

import androidx.annotation.StringRes
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Seat selection page of the transfer and resale sheets: the presenter groups the tickets into
 * seat groups and the view shows them, the selection and the warnings.
 */
interface TmxSeatSelectionContract {
    interface View {
        fun showTitle(@StringRes titleRes: Int)

        fun showSeats(ticketMap: Map<String, List<EventTicket>>, seatingMessage: String?)

        fun selectSeats(selectedGroupKey: String?, selectedTickets: List<EventTicket>?)

        fun showBulkTransferBanner()

        fun showDialogDifferentGroupsWarning(
            clickedGroupKey: String,
            clickedTicket: EventTicket,
            currentSelectedGroupKey: String?,
            currentSelectedTickets: List<EventTicket>?
        )

        fun showDialogContiguousSeatsError()
    }

    interface Presenter {
        fun start(
            eventTickets: List<EventTicket>?,
            ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
            savedGroupKey: String?,
            savedSelectedTickets: List<EventTicket>?,
            isBulkTransferEnabled: Boolean?
        )

        /**
         * The clicked group key and ticket are never null, but the current group key and tickets
         * that come with each click are nullable parameters.
         */
        fun onSeatGroupSelected(
            clickedGroupKey: String,
            clickedTicket: EventTicket,
            isFromUITrigger: Boolean,
            currentSelectedGroupKey: String?,
            currentSelectedTickets: List<EventTicket>?
        )
    }
}
