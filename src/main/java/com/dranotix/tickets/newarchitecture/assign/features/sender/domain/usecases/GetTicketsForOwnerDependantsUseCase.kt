/*
 * Suspending use case that returns the repository's tickets for the owner's dependants without
 * changes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetTicketsForOwnerDependantsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.getTicketsForOwnerDependants()
}
