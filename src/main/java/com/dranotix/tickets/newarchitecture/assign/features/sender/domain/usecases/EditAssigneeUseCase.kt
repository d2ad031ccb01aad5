/*
 * Forwards the group-admin flag, the previous dependant tickets and the new dependant tickets to
 * the repository's editAssignee in that order, and returns its BaseResult unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class EditAssigneeUseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke(
		isGroupAdmin: Boolean,
		previewDependantTickets: List<Ticket>,
		newDependantTickets: List<Ticket>
	): BaseResult<Unit, AssignSenderError> =
		repository.editAssignee(
			isGroupAdmin,
			previewDependantTickets,
			newDependantTickets
		)
}
