/*
 * Records a contact as selected by forwarding it to the repository. UnselectContactUseCase clears
 * it again, and neither call returns a value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SelectContactUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(contact: Contact) {
        repository.selectContact(contact)
    }
}
