/*
 * Passes the dependant tickets straight to the repository's confirmOwnerTickets and returns its
 * BaseResult unchanged, so any validation or error mapping is done by the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class ConfirmOwnerTicketsUseCase(
    private val repository: AssignSenderRepository
) {

	suspend operator fun invoke(
		dependantTickets: List<Ticket>
	): BaseResult<Unit, AssignSenderError> =
		repository.confirmOwnerTickets(dependantTickets)

}
