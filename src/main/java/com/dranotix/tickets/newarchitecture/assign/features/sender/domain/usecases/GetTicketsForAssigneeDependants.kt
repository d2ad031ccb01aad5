/*
 * Suspending use case that returns the repository's tickets for the assignee's dependants,
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetTicketsForAssigneeDependants(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.getTicketsForAssigneeDependants()
}
