/*
 * When an order is picked in the orders dialog, rebuilds the module's extra data around that order
 * and hands it to the wrapped listener.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate

class SelectOrdersListener(
    private val originalListener: (data: ModuleBase.ExtraData) -> Unit,
    private val extraData: ModuleBase.ExtraData,
    private val pagerView: TmxTicketsPagerView
) : SelectOrdersDialogView.OrderSelectorListener {
    override fun select(orderData: OrderData) {
        // The original view is kept; the event and venue ids are read from the pager's presenter
        // at selection time, and the info, quantity and source come from the chosen order.
        originalListener(
            ModuleBase.ExtraData(
                extraData.view,
                TicketsModuleDelegate.Order(
                    pagerView.presenter.eventId,
                    pagerView.presenter.venueId,
                    orderData.toOrderInfo(),
                    orderData.ticketQuantity(),
                    orderData.ticketsSource()
                )
            )
        )
    }
}
