/*
 * Singleton events for the pending-tickets toast: load pending assigns or transfers, or a view
 * click.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

sealed class PendingTicketsToastEvents {
    object GetPendingAssigns : PendingTicketsToastEvents()
    object ViewClicked : PendingTicketsToastEvents()
    object GetPendingTransfers : PendingTicketsToastEvents()

}
