package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Barcodes tab of the ticket access screen: one page per ticket that can show a barcode, the
 * page's background (image or VIP colour) reported to the screen, and the clock-change notice.
 */
interface TmxTicketBarcodePagerContract {
    interface View {
        fun displayTickets(availableTickets: List<EventTicket>, currentPosition: Int)

        fun displayBackgroundImage(imageUrl: String?, vipColor: Int?)

        fun showTOTPModal()

        /** The index, among all tickets, of the ticket on the current page. */
        val currentPagerIndexPosition: Int
    }

    interface Presenter {
        fun start()

        fun swapTickets(allTickets: MutableList<EventTicket>, currentPosition: Int)

        fun pageChanged(newPosition: Int)

        fun getCurrentTicketIndex(index: Int): Int
    }

    /** The screen hosting the pager, told of each page's background. */
    interface BackgroundChangeListener {
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int)
    }
}
