package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The tickets offered when an assignee is edited in step 3: [tickets] lists the assignee's
 * selected ticket first, then its dependants, then the tickets no one has taken yet.
 */
data class EditStep3(
    val tickets: List<Ticket>,
    val selectedTicket: Ticket,
    val dependantTickets: List<Ticket>,
    val untakenTickets: List<Ticket>
)
