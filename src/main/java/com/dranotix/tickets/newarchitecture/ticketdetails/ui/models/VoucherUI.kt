package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * An added-value voucher of a ticket as the details screen shows it: the amount with its
 * currency symbol, its description, and the barcode it is redeemed with.
 */
data class VoucherUI(
    val symbol: String?,
    val amount: String?,
    val description: String?,
    val barcode: String?,
    val type: String?
)
