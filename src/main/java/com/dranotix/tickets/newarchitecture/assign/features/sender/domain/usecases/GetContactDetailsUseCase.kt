package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import android.net.Uri

class GetContactDetailsUseCase(private val repository: AssignSenderRepository) {
    /** Reads a contact picked from the device's contacts; null when it cannot be read. */
    suspend operator fun invoke(contactUri: Uri) = repository.getContactDetails(contactUri)
}
