/*
 * Assembles the owner-edit state from all available tickets. Any ticket held neither by the
 * owner's dependants nor among the untaken ones is marked INELIGIBLE. The owner ticket, dependants
 * and untaken list are then fetched from the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsForOwnerEdition(private val repository: AssignSenderRepository) {

    private suspend fun getUpdatedTickets(): List<Ticket> {
        val tickets = repository.getAvailableTickets()
        val untakenTickets = repository.getUntakenTickets()
        val ownerTickets = repository.getOwnerDependants() ?: emptyList()
        // These are the ids that keep their status. A null dependants list adds none.
        val validIds = (ownerTickets + untakenTickets).map { it.id }.toSet()
        return tickets.map {
            if (it.id !in validIds) {
                // For example, available ids 1, 2, 3 with dependant 1 and untaken 3 leave ticket 2
                // INELIGIBLE.
                it.copy(status = Ticket.Status.INELIGIBLE)
            } else {
                it
            }
        }
    }

    /**
     * getOwnerDependants and getUntakenTickets are called again here, apart from the calls inside
     * getUpdatedTickets.
     */
    suspend operator fun invoke(): EditOwnerTickets = EditOwnerTickets(
        tickets = getUpdatedTickets(),
        currentUserTicket = repository.getOwnerTicket(),
        currentUserDependants = repository.getOwnerDependants(),
        untakenTickets = repository.getUntakenTickets()
    )
}
