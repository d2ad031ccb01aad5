/*
 * Bulk cancel result: an optional assign id and an optional set of failed ids.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class BulkCancelOperationEntity(
    val assignId: String? = null,
    val assignIdsFailures: Set<String>? = null
)
