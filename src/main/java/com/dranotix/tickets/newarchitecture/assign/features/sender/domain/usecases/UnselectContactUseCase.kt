/*
 * Clears the selected contact through the repository. It takes no input, returns nothing, and is
 * the counterpart of SelectContactUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class UnselectContactUseCase(private val repository: AssignSenderRepository) {

    suspend  operator fun invoke() {
        repository.unselectContact()
    }
}
