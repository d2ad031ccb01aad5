/*
 * Passes the given contact to the repository's per-contact assignee-edit ticket lookup and returns
 * the result unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetTicketsForAssigneeEditionUseCase(private val repository: AssignSenderRepository) {
    /**
     * No mapping or filtering happens here.
     */
    suspend operator fun invoke(contact: Contact) =
        repository.getTicketsForAsigneeEditByContact(contact)
}
