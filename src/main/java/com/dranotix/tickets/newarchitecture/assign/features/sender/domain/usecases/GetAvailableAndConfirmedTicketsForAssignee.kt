package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {
    /** Tickets step 3 lists: those still free and those already given to an assignee. */
    suspend operator fun invoke() = repository.getAvailableAndConfirmedTicketsForAssignee()
}
