/*
 * Lets the presenter handle the barcode tap and, once that suspending call returns, enables the
 * combined view-delivery button in the delivery ticket layout.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding

internal suspend fun TmxSingleTicketVariantView.enableDeliveryTicketBarcode(
    binding: TicketsViewTicketAvailableWithDeliveryBinding
) {
    this.singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsBtnCombinedViewDeliveryButton.isEnabled = true
}
