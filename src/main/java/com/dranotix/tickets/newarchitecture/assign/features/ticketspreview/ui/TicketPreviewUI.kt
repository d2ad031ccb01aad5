/*
 * Holds the display state for one ticket preview card: an optional status, title texts, order
 * code, barcode heading, and three optional button callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

data class TicketPreviewUI(
    val status: STATUS? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val orderCode: String? = null,
    val barcodeTitle: String? = null,
    val viewTicketButtonCallback: (() -> Unit)?,
    val ticketDetailsButtonCallback: (() -> Unit)?,
    val manageTicketButtonCallback: (() -> Unit)?
) {
    /**
     * Mirrors the assignment statuses one to one.
     */
    enum class STATUS {
        AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED
    }
}
