/*
 * Exposes the repository's bulk cancel as a suspending use case and passes its result through
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

class BulkCancelUseCase(private val repository: AssignSenderRepository) {
    /**
     * The out projection lets any AssignSenderError subtype pass without conversion.
     */
    suspend operator fun invoke(): BaseResult<Unit, out AssignSenderError> {
        return repository.bulkCancelTickets()
    }
}
