/*
 * Supplies eleven TicketUIItem values that vary only section, row and seat, covering all eight
 * null and non-null combinations of the three plus longer and mixed-format strings, one preview
 * each.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides various section/row/seat combinations including null values.
 */
class WayfinderTicketSeatRowPreviewParameterProvider : PreviewParameterProvider<TicketUIItem> {
    /**
     * No backgroundColor is passed, so every item has hasVirtualWbColor and isProxyEnabled false,
     * latitude 100.0 and empty stores, while other fields keep the createTicketUIItem defaults.
     */
    override val values = sequenceOf(
        createTicketUIItem(section = "101", row = "A", seat = "12"),
        createTicketUIItem(section = "FLOOR", row = null, seat = null),
        createTicketUIItem(section = null, row = "B", seat = null),
        createTicketUIItem(section = null, row = null, seat = "5"),
        createTicketUIItem(section = "205", row = "C", seat = null),
        createTicketUIItem(section = "VIP", row = null, seat = "18"),
        createTicketUIItem(section = null, row = "D", seat = "22"),
        createTicketUIItem(section = "UPPER DECK", row = "AA", seat = "123"),
        createTicketUIItem(section = "B12", row = "GA1", seat = "A5"),
        createTicketUIItem(section = "LOGE", row = "BOX 3", seat = "1-4"),
        createTicketUIItem(section = null, row = null, seat = null) // All null values
    )
}
