/*
 * Lets the presenter handle the barcode tap, then enables the not-ready ticket's barcode button
 * once that suspending call finishes.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding

internal suspend fun TmxSingleTicketVariantView.enableDelayedTicketBarcode(
    binding: TicketsTicketsDelayedBinding
) {
    this.singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsTicketNotReadyButtonBarcode.isEnabled = true
}
