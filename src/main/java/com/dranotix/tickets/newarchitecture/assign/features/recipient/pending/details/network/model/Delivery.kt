/*
 * Gson model of a ticket's barcode and its display form.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

data class Delivery(
    val barcode: String,
    @SerializedName("display_barcode")
    val displayBarcode: String,
)
