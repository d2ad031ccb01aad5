/*
 * Suspending use case that forwards to the repository's owner-dependants lookup and returns its
 * result unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetOwnerDependantsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.getOwnerDependants()
}
