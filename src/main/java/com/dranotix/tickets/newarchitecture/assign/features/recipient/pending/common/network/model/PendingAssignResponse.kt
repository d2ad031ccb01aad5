/*
 * Top-level JSON body for one pending ticket assignment and its sender; toData flattens it into a
 * PendingAssignEntity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class PendingAssignResponse(
    val event: Event,
    @SerializedName("assign_id")
    val assignId: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val ticketSource: String
)
