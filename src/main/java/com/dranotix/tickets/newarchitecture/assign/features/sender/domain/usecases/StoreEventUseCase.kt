/*
 * Saves an event through the repository after dropping tickets that repeat an id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

class StoreEventUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(event: Event) {
        // distinctBy keeps the first ticket for each id in the original order, so ids 1, 2, 1
        // become 1, 2. The local name shadows the parameter, so only the deduplicated copy is
        // stored.
        val event = event.copy(
            tickets = event.tickets
                .distinctBy { it.id }
                .toMutableList()
        )
        repository.storeEvent(
            event = event
        )
    }
}
