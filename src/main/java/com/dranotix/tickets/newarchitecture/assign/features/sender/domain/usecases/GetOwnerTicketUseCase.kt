/*
 * Suspending use case that returns the repository's owner ticket as is, with no filtering or
 * mapping.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.getOwnerTicket()
}
