/*
 * Implements the domain repository by passing each call on to the network source. Accepting is
 * forwarded unchanged, while fetched details arrive as an entity and are mapped to the domain
 * model.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

class AssignDetailsRepositoryImpl(
    private val network: AssignDetailsNetwork
) : AssignDetailsRepository {
    override suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        network.acceptAssign(isArchtics, eventId, assignId)
    }

    override suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetails
        = network.getAssignDetails(isArchtics, eventId, assignId).toDomain(assignId)
}
