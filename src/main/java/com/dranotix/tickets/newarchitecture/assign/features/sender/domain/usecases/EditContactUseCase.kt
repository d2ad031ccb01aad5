package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class EditContactUseCase(private val repository: AssignSenderRepository) {
    /** Replaces the contact being chosen in step 3 with the edited one. */
    suspend operator fun invoke(editedContact: Contact) = repository.editContact(editedContact)
}
