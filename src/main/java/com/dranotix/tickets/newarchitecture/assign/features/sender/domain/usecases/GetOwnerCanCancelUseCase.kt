package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetOwnerCanCancelUseCase(private val repository: AssignSenderRepository) {
    /** Whether the owner may still cancel the assign of their own ticket. */
    suspend operator fun invoke() = repository.getOwnerCanCancel()
}
