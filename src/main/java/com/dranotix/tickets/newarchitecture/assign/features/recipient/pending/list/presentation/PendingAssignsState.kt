/*
 * Immutable UI state for the pending assigns list; both fields default to null, so a fresh state
 * has neither an error message nor a list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

data class PendingAssignsState(
    val errorMsg: String? = null,
    val assigns: List<PendingAssign>? = null,
)
