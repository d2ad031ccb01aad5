package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetEventUseCase(private val repository: AssignSenderRepository) {
    /** The event the assign flow was opened for, or null when none is stored. */
    suspend operator fun invoke() = repository.getEvent()
}
