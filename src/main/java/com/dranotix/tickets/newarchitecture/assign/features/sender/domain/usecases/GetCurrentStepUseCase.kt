package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

/**
 * The last step the sender has completed, as the stepper highlights it: step 1 once attendance is
 * answered (no owner ticket yet), step 2 once the owner holds a ticket, step 3 once every other
 * ticket is assigned too.
 */
class GetCurrentStepUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): Stepper = when {
        repository.getOwnerTicket() == null -> Stepper.STEP_1
        repository.getUntakenTickets().isEmpty() -> Stepper.STEP_3
        else -> Stepper.STEP_2
    }
}
