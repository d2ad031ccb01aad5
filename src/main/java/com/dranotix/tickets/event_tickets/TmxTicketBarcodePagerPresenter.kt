/*
 * Drives the pager view from the model. On start and after a swap, it shows the renderable tickets
 * at the start index, with a background tinted by that ticket's VIP color. A page change updates
 * only the background. Every view call is skipped while no view is attached.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxTicketBarcodePagerPresenter internal constructor(private val model: TmxTicketBarcodePagerModel) :
    BasePresenter<TmxTicketBarcodePagerContract.View>(),
    TmxTicketBarcodePagerContract.Presenter {

    override fun start() {
        val position = model.startPositionForBarcode
        view?.displayTickets(model.ticketsAvailableToRenderBarcode, position)
        // The pager position is an index into the filtered list, so it is converted back to the
        // full list before looking up the VIP color.
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(model.getCurrentTicketPosition(position)))
        showTOTPModalIfNeeded()
    }

    override fun swapTickets(allTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>, currentPosition:Int) {
        model.swapTickets(allTickets)
        // The start index is worked out again from the model's fixed startPosition against the new
        // list.
        val position = model.startPositionForBarcode
        view?.displayTickets(model.ticketsAvailableToRenderBarcode, position)
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(model.getCurrentTicketPosition(position)))
    }

    override fun pageChanged(newPosition: Int) {
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(model.getCurrentTicketPosition(newPosition)))
    }

    override fun getCurrentTicketIndex(index: Int): Int {
        return model.getCurrentTicketPosition(index)
    }

    private fun showTOTPModalIfNeeded() {
        if (model.needShowTOTPPopup()) {
            // Saving the time and clearing the flag before showing the popup stops it from showing
            // again for thirty minutes and until the flag is set again.
            model.saveNtpPopupTime()
            model.clearTimeBeenChangedFlag()
            view?.showTOTPModal()
        }
    }
}
