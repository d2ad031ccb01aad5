package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import bk.b_2

/**
 * toData drops sender, status and expirationDatetime when building the entity.
 */
data class PendingAssignResponse(
    val event: Event,
    @b_2("assign_id")
    val assignId: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val ticketSource: String
)
