package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import bk.b_2

/**
 * Every field is a non-nullable String with no default value.
 */
data class Address(
    @b_2("line_1") val line1: String,
    @b_2("line_2") val line2: String,
    val city: String,
    val region: String,
    val country: String,
)
