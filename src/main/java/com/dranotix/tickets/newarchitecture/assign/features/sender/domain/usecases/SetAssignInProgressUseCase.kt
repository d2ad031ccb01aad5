/*
 * Hands the given AssignInProgress to the repository's setAssignInProgress as a named argument. No
 * result comes back to the caller, so any stored state lives behind the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

class SetAssignInProgressUseCase (private val repository: AssignSenderRepository){

    suspend operator fun invoke(assignInProgress: AssignInProgress){
        repository.setAssignInProgress(
            assignInProgress = assignInProgress
        )
    }
}
