package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import bk.b_2

/**
 * Holds the barcode and its display form as separate non-null strings.
 */
data class Delivery(
    val barcode: String,
    @b_2("display_barcode")
    val displayBarcode: String,
)
