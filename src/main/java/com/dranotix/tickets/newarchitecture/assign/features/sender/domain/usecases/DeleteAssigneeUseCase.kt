/*
 * Forwards the assignee's ticket to the repository's deleteAssignee and returns its BaseResult
 * unchanged, with no checks of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class DeleteAssigneeUseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke(
		assigneeTicket: Ticket
	): BaseResult<Unit, AssignSenderError> = repository.deleteAssignee(assigneeTicket)
}
