package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The tickets offered when the owner edits their own selection: every ticket with its status
 * marked, the owner's ticket and dependants, and the tickets no one has taken yet.
 */
data class EditOwnerTickets(
    val tickets: List<Ticket>,
    val currentUserTicket: Ticket?,
    val currentUserDependants: List<Ticket>?,
    val untakenTickets: List<Ticket>
)
