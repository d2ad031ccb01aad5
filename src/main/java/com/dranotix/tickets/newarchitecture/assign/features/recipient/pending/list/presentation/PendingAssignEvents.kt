package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

/** What the pending assigns list asks its view model for. */
sealed class PendingAssignEvents {
    object GetPendingAssigns : PendingAssignEvents()
}
