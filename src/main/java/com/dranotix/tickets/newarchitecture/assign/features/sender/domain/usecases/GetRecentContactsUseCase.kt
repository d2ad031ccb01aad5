/*
 * Fetches recent contacts from the repository and keeps at most the first three.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class GetRecentContactsUseCase(private val repository: AssignSenderRepository) {
    /**
     * A null list stays null, and a list shorter than three is returned whole.
     */
    suspend operator fun invoke() = repository.getRecentContacts()?.take(RECENT_CONTACTS_AMOUNT)

    private companion object {
        const val RECENT_CONTACTS_AMOUNT = 3
    }
}
