/*
 * Holds one pending transfer's display and lookup fields; assignId and inviteID default to empty
 * strings when omitted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

internal data class PendingTransferAssignItemModel(
    val imageUrl: String,
    val eventTitle: String,
    val dateTime: String,
    val venue: String,
    val eventId: String,
    val assignId: String? = "",
    val inviteID: String? = "",
    val source: String
)
