package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

/** The venue's address; the list shows city and region. */
data class Address(
    val city: String,
    val region: String
)
