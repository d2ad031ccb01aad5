/*
 * Maps whether assignees exist, and the repository's bulk cancel flag, to one of three
 * DeleteOwnerStatus values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class CanDeleteOwnerTicketsUseCase(
    private val repository: AssignSenderRepository
) {
    enum class DeleteOwnerStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        BULK_CANCEL_AVAILABLE
    }

    suspend operator fun invoke(): DeleteOwnerStatus {
        val assignees = repository.getAssignees()
        // A null or empty list gives AVAILABLE without reading the flag; one assignee with the
        // flag off gives NOT_AVAILABLE.
        return if (assignees.isNullOrEmpty()) {
            DeleteOwnerStatus.AVAILABLE
        } else if (repository.isAssignBulkCancelEnabled()) {
            DeleteOwnerStatus.BULK_CANCEL_AVAILABLE
        } else {
            DeleteOwnerStatus.NOT_AVAILABLE
        }
    }
}
