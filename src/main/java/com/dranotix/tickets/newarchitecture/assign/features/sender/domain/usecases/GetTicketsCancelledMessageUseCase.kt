/*
 * Builds a cancellation message for a ticket only when the repository reports the assignee
 * accepted it. The transferred count is that ticket plus the first assignee's dependant tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(ticket: Ticket): CancelledTicketsMessage? {
        if (repository.isAssigneeTicketAccepted(ticket)) {
            // Starts at one for the ticket itself. For example, an assignee with two dependant
            // tickets gives a count of three.
            var ticketsTransferred = 1
            val assignee = repository.getAssignees()?.firstOrNull()
            assignee?.dependantTickets?.let { dependants ->
                ticketsTransferred += dependants.size
            }
            // A missing event or event name becomes an empty string.
            return CancelledTicketsMessage(
                eventName = repository.getEvent()?.name.orEmpty(),
                ticketsTransferredCount = ticketsTransferred
            )
        }
        // When the assignee has not accepted, no message is built.
        return null
    }

    data class CancelledTicketsMessage(
        val eventName: String,
        val ticketsTransferredCount: Int
    )
}
