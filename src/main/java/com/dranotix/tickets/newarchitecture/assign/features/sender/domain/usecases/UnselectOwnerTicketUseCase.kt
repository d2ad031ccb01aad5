/*
 * Clears the selected owner through the repository's unselectOwner. It takes no input and returns
 * nothing, while SelectOwnerTicketUseCase sets the selection.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectOwnerTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() {
        repository.unselectOwner()
    }
}
