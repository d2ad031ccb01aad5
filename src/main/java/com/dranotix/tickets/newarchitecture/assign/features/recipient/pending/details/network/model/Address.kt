/*
 * Gson model of a postal address, with line_1 and line_2 mapped from snake_case JSON keys.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("line_1") val line1: String,
    @SerializedName("line_2") val line2: String,
    val city: String,
    val region: String,
    val country: String,
)
