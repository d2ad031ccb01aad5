package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.ConfirmedTicket

/**
 * The tickets step 3 lists once an assignee is confirmed: each ticket no one holds yet, and each
 * assignee's selected ticket with that assignee (its dependants are shown with it, not as rows).
 * An assignee has scanned tickets when its selected ticket or a dependant was attended.
 */
class GetConfirmedTicketsForStep3UseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<ConfirmedTicket> {
        val assignees = repository.getAssignees()
        return repository.getAvailableAndConfirmedTicketsForAssignee().map { ticket ->
            val assignee = assignees.firstOrNull { it.selectedTicket.id == ticket.id }
            val contact = assignee?.contact
            ConfirmedTicket(
                ticket = ticket,
                assignee = if (assignee == null || contact == null) null else Assignee(
                    contact = contact,
                    status = assignee.status,
                    selectedTicket = assignee.selectedTicket,
                    dependantTickets = assignee.dependantTickets.orEmpty(),
                    assignOperation = assignee.assignOperation,
                    canEdit = assignee.canEdit,
                    canCancel = assignee.canCancel,
                    hasScannedTickets = assignee.selectedTicket.isAttended ||
                        assignee.dependantTickets.orEmpty().any { it.isAttended }
                )
            )
        }
    }
}
