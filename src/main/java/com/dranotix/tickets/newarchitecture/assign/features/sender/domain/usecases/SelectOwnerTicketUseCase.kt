/*
 * Passes a chosen ticket to the repository as the selected owner ticket.
 * UnselectOwnerTicketUseCase clears that choice through the repository's unselectOwner.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class SelectOwnerTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(ticket: Ticket) {
        repository.selectOwnerTicket(ticket)
    }
}
