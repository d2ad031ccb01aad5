/*
 * Domain contract for accepting a pending assignment and loading its details;
 * AssignDetailsRepositoryImpl fulfils it by delegating to AssignDetailsNetwork and mapping the
 * result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

interface AssignDetailsRepository {
    suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )

    suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetails
}
