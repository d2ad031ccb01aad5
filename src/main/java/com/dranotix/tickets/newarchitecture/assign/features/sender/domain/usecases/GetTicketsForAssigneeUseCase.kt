/*
 * Suspending use case that returns the repository's tickets for the assignee without changes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetTicketsForAssigneeUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.getTicketsForAssignee()
}
