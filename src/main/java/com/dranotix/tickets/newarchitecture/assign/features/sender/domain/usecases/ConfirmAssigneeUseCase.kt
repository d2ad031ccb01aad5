/*
 * Confirms the assignee only when the repository reports that no assignee has been selected yet,
 * and passes on the repository's result. Otherwise it returns a SpecificError that carries the
 * contact of the assignee already in progress.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke(
		params: List<Ticket>
	): BaseResult<Unit, AssignSenderError> {
		if (repository.hasAssigneeNeverBeenSelected()) {
			return repository.confirmAssignee(params)
		}

		// If no in-progress contact exists, this throws ExistingAssigneeError instead of returning
		// an error result, so callers must be ready for an exception here.
		return BaseResult.SpecificError(
			AssignSenderError.AssigneeHasAlreadyBeenSelected(
				repository.getAssigneeInProgressContact()
					?: throw ExistingAssigneeError()
			)
		)
	}

}
