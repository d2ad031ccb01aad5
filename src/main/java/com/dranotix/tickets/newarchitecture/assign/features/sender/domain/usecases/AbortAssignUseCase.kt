/*
 * Wraps the repository's abortAssign as a suspending use case with no arguments and no result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class AbortAssignUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke() {
        repository.abortAssign()
    }
}
