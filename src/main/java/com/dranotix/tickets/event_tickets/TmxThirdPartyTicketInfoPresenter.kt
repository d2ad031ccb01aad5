/*
 * Hands the hosting activity's intent extras back to it so it can show the third-party ticket info
 * under a fixed fragment tag. Nothing happens when there are no extras.
 */
package com.dranotix.tickets.event_tickets

class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView?) {

    fun refreshView() {
        val extras = view?.intent?.extras
        if (extras != null) {
            view?.loadThirdPartyTicketInfoView(extras, FRAG_THIRD_PARTY_ORDER_STATE)
        }
    }

    companion object {
        private const val FRAG_THIRD_PARTY_ORDER_STATE = "third_party_ticket_order_state"
    }
}
