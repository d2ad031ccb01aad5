/*
 * Presenter for the ticket-access screen: it reads the model and drives the attached view, and
 * each view call is skipped when getView() returns null. start shows the event title and shows
 * page navigation only when more than one ticket is shown. It uses the tabbed added-value layout
 * only when some shown ticket has added values and there are at least two tab titles. Page changes
 * come back through updateTicketPosition, and checkVoucher and sendAnalyticsForCurrentTicket then
 * read that position. swapTickets reloads the model and passes the new shown list to the view.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.DateUtil

class TmxTicketAccessPresenter(
    private val model: TmxTicketAccessModel
) : BasePresenter<TmxTicketAccessContract.View>(),
    TmxTicketAccessContract.Presenter {

    override fun start(context: Context) {
        val eventDate = DateUtil.getFormattedDate(context, model.eventDate)
        getView()?.displayEventTitle(model.eventName, eventDate, model.eventVenue)
        getView()?.displayPageNavigation(model.availableTickets.size > 1)

        val titles = model.getTabTitles()
        val hasAddedValues =
            model.availableTickets.any { it.addedValues?.isNotEmpty() == true }

        if (hasAddedValues && titles.size > 1) {
            getView()?.displayTicketsWithAddedValue(titles, model.availableTickets, model.ticketPosition)
        } else {
            getView()?.displayTickets(model.availableTickets, model.ticketPosition)
        }
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }

    /**
     * A VIP color takes precedence over the image. With neither, or with an empty URL, nothing is
     * displayed.
     */
    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?) {
        when {
            vipColor != null -> getView()?.displayVipColor(vipColor)
            imageUrl?.isNotEmpty() == true -> getView()?.displayBackgroundImage(imageUrl)
        }
    }

    override fun onBackPressed(currentPosition: Int) {
        // Converts a shown-list position back to a full-list index. An out-of-range position gives
        // null, so indexOf returns -1.
        getView()?.handleBackPressed(model.tickets.indexOf(model.availableTickets.getOrNull(currentPosition)))
    }

    override fun checkVoucher() {
        // ticketPosition may be -1 or past the end of the list. Either gives null here, which
        // hides the voucher tab.
        val currentTicket = model.availableTickets.getOrNull(model.ticketPosition)
        getView()?.displayVoucherTab(currentTicket?.addedValues?.isNotEmpty() ?: false)
    }

    override fun onHelpPressed() {
        // Uses the first shown ticket, not the ticket at the current position.
        val currentTicket = model.availableTickets.firstOrNull()
        getView()?.openHelp(currentTicket)
    }

    override fun onPageChanged() {
        getView()?.updateEventTitle(model.eventName)
    }

    override fun sendAnalyticsForCurrentTicket() {
        // Falls back to the first shown ticket when the position is out of range, and passes null
        // when no ticket is shown.
        getView()?.sendAnalytics(model.availableTickets.getOrNull(model.ticketPosition) ?: model.availableTickets.firstOrNull())
    }

    override fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.swapTickets(eventTickets)
        getView()?.refreshTickets(model.availableTickets)
    }

    override fun setTicketsBrandingColor(context: Context) {
        // Only runs when ConfigManager reports isClippers(); for every other configuration the
        // view is left untouched.
        if (ConfigManager.getInstance().isClippers()) {
            getView()?.setTicketsBrandingColor()
        }
    }
}
