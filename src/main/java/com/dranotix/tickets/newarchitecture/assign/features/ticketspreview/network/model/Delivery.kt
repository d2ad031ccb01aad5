/*
 * Holds a ticket barcode and its display text, which Gson reads from the "barcode" and
 * "display_barcode" keys.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Delivery(
    val barcode: String,
    @SerializedName("display_barcode")
    val displayBarcode: String
): Serializable {

    companion object {
        private const val serialVersionUID = -10L
    }
}
