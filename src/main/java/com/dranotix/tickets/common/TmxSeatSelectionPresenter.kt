/*
 * Connects the seat-selection view to TmxSeatSelectionModel. start shows the title, then the
 * grouped seats and the seating message. It then applies a selection, which is the saved one
 * unless the model preselected a single ticket, and finally the optional bulk-transfer banner.
 * onSeatGroupSelected passes each tap to the model and either shows the new selection or shows a
 * warning about mixing groups.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class TmxSeatSelectionPresenter(
    private val mModel: TmxSeatSelectionModel) : BasePresenter<TmxSeatSelectionContract.View>(), TmxSeatSelectionContract.Presenter {

        override fun start(eventTickets: List<EventTicket>?,
        ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
    savedGroupKey: String?,
    savedSelectedTickets: List<EventTicket>?,
    isBulkTransferEnabled: Boolean?) {
        // Without an operation nothing is shown, not even the title.
        if (ticketOperation == null) return
        getView()?.showTitle(mModel.getTitle(ticketOperation))

        // A null ticket list leaves only the title on screen.
        if (eventTickets == null) return
        var selectedGroupKey: String? = savedGroupKey
        var selectedTickets: List<EventTicket>? = savedSelectedTickets

        val model = mModel.createTicketMap(eventTickets, ticketOperation)
        getView()?.showSeats(ticketMap = model.ticketMap,
                seatingMessage = mModel.getSeatingMessage(ticketOperation))

        // Model preselection overrides the saved selection, but an empty key does not replace the
        // saved one.
        model.selectedGroupKey?.let { if (it.isNotEmpty()) selectedGroupKey = it }
        model.selectedTickets?.let { selectedTickets = it }
        // Called even when both values are null, so the view always gets a selection state.
        getView()?.selectSeats(selectedGroupKey, selectedTickets)

        // A null flag is treated as disabled.
        if (isBulkTransferEnabled == true)
            getView()?.showBulkTransferBanner()
    }

    override fun onSeatGroupSelected(clickedGroupKey: String,
                                     clickedTicket: EventTicket,
                                     isFromUITrigger: Boolean,
                                     currentSelectedGroupKey: String?,
                                     currentSelectedTickets: List<EventTicket>?) {
        // Nothing happens when no view is attached; the model is only consulted when a view is
        // present.
        getView()?.also {
            val selectedSeats = mModel.selectSeats(clickedGroupKey, clickedTicket, isFromUITrigger, currentSelectedGroupKey, currentSelectedTickets)
            if (selectedSeats.shouldShowSelectedSeats) {
                it.selectSeats(selectedSeats.groupKey, selectedSeats.selectedTickets)
            } else {
                // The current selection stays in place, and the view receives both the clicked
                // seat and the existing selection.
                it.showDialogDifferentGroupsWarning(
                        clickedGroupKey = clickedGroupKey,
                        clickedTicket = clickedTicket,
                        currentSelectedGroupKey = currentSelectedGroupKey,
                        currentSelectedTickets = currentSelectedTickets
                )
            }
        }
    }
}
