/*
 * Reports whether no untaken tickets remain, asking the repository again on every call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class AreAllTicketsAssigned(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): Boolean {
        // True only when getUntakenTickets returns an empty list.
        return repository.getUntakenTickets().isEmpty()
    }
}
