package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetAssigneeInProgressContactUseCase(private val repository: AssignSenderRepository) {
    /** The contact being chosen in step 3, or null when none is. */
    suspend operator fun invoke() = repository.getAssigneeInProgressContact()
}
