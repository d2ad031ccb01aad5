/*
 * Immutable snapshot of the pending-tickets toast: loaded assigns and transfer invites, an
 * optional error message, and a navigation target; every field has a default, so an empty
 * constructor yields an idle, empty state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

data class PendingTicketsToastState(
    val pendingAssigns: List<PendingAssign> = emptyList(),
    val pendingTransfers: List<Invite> = emptyList(),
    val errorMsg: String? = null,
    val navigation: Navigation = Navigation.Idle
) {
    sealed class Navigation {
        object Idle : Navigation()
        data class ToPendingAssignDetails(
            val eventId: String,
            val assignId: String,
            val source: String
        ) : Navigation()

        object ToPendingAssignsList : Navigation()
    }
}
