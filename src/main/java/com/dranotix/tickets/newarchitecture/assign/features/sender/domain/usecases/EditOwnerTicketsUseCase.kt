package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Changes the dependants the owner keeps with their own ticket. An unchanged selection (same ids,
 * any order) sends nothing and succeeds.
 */
class EditOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> {
        if (previousDependantTickets.map { it.id }.toSet() == newDependantTickets.map { it.id }.toSet()) {
            return BaseResult.Success(Unit)
        }
        return repository.editOwnerTickets(previousDependantTickets, newDependantTickets)
    }
}
