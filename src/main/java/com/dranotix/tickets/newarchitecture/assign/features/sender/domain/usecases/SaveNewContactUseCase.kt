/*
 * Hands a new contact to the repository to be saved. The call returns Unit, so the caller gets no
 * result or error value back.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SaveNewContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact) {
        repository.saveContact(contact)
    }
}
