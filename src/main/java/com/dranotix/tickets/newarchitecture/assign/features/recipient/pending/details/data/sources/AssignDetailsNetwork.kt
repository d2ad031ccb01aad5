/*
 * Network contract the repository delegates to: accept a pending assignment, or fetch its details
 * as an entity, both keyed by the isArchtics flag, event id and assign id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

interface AssignDetailsNetwork {
    suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )

    suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetailsEntity
}
