package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

/**
 * A ticket that can carry an assign (a secure ticket handed to someone else): its assign, if any,
 * and the assign status the tickets API reported ("" when none).
 */
interface EventTicketAssign {
    fun getAssign(): AssignSecureTicket?

    fun getAssignStatus(): String
}
