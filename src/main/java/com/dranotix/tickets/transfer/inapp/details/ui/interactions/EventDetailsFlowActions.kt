/*
 * One-method callback that reports a ticket was accepted and passes no data.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

interface EventDetailsFlowActions {
    fun onTicketAccepted()

}
