/*
 * Feeds the model's vouchers to the pager view: start shows them from position 0, and swapVouchers
 * rebuilds them from new tickets and keeps the given position.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class TmxVoucherPagerPresenter(private val model: TmxVoucherModel) :
    BasePresenter<TmxVoucherPagerContract.View>(), TmxVoucherPagerContract.Presenter {

    override fun start() {
        view?.displayVouchers(
            vouchers = model.vouchers,
            currentVoucherPosition = 0
        )
    }

    override fun swapVouchers(tickets: List<EventTicket>, currentPosition: Int) {
        // The model is rebuilt even when no view is attached, so a later start shows the new
        // vouchers.
        model.createVouchers(tickets)
        view?.displayVouchers(
            vouchers = model.vouchers,
            currentVoucherPosition = currentPosition
        )
    }

}
