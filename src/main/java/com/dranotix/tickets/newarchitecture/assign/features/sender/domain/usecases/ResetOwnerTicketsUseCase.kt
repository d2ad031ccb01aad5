/*
 * Forwards a reset of the owner's tickets to the repository, passing the group-admin flag through.
 * The repository's BaseResult is returned unchanged, so any failure arrives as AssignSenderError.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class ResetOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke (isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError> {
        return repository.resetOwner(isGroupAdmin)
    }
}
