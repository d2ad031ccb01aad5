/*
 * Lets the presenter handle the barcode tap, then enables the available-ticket barcode button only
 * after that suspending call returns.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding

internal suspend fun TmxSingleTicketVariantView.enableAvailableTicketBarcode(
    binding: TicketsViewTicketAvailableBinding
) {
    this.singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsViewBarcodeId.isEnabled = true
}
