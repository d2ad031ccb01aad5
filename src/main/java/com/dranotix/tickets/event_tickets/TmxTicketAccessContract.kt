/*
 * Declares the ticket access screen as a view and presenter pair. The presenter takes the screen's
 * events: start, ticket position and page changes, back presses, help, background changes and
 * ticket swaps. The view exposes the display and action calls that answer them. The current
 * position travels as an Int argument on both sides.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Ticket access screen: the event title, the tickets (with a vouchers tab when a ticket has
 * added values), the page background, help and analytics for the ticket shown.
 */
interface TmxTicketAccessContract {
    interface View {
        fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?)

        fun updateEventTitle(eventName: String?)

        fun displayPageNavigation(display: Boolean)

        fun displayTickets(availableTickets: List<EventTicket>?, ticketPosition: Int)

        fun displayTicketsWithAddedValue(tabTitles: List<String>, availableTickets: List<EventTicket>, ticketPosition: Int)

        fun displayBackgroundImage(imageUrl: String)

        fun displayVipColor(vipColor: Int)

        fun displayVoucherTab(hasVoucher: Boolean)

        fun handleBackPressed(currentPosition: Int)

        fun openHelp(eventTicket: EventTicket?)

        fun sendAnalytics(eventTicket: EventTicket?)

        fun refreshTickets(eventTickets: List<EventTicket>)

        fun setTicketsBrandingColor()
    }

    interface Presenter {
        fun start(context: Context)

        fun updateTicketPosition(currentItemPosition: Int)

        /**
         * Both values are nullable here, but the view's displayBackgroundImage and displayVipColor
         * take non-null ones, so nulls must be settled before the view is called.
         */
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?)

        fun onBackPressed(currentPosition: Int)

        fun checkVoucher()

        fun onHelpPressed()

        fun onPageChanged()

        fun sendAnalyticsForCurrentTicket()

        fun swapTickets(eventTickets: List<EventTicket>)

        fun setTicketsBrandingColor(context: Context)
    }
}
