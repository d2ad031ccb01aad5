/*
 * Immutable value holding a member id, a smart-queue flag and untyped extra properties.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MFADetails(
    val memberId: String,
    val fromSmartQueue: Boolean,
    val additionalProperties: Map<String, Any>
)
