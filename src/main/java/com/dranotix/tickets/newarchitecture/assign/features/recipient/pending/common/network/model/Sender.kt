package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import bk.b_2

/**
 * All fields are non-null strings; toData copies none of them.
 */
data class Sender(
    @b_2("first_name")
    val firstName: String,
    @b_2("last_name")
    val lastName: String,
    val email: String
)
