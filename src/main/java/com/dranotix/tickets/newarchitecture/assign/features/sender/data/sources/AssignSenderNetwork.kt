/*
 * Interface to the remote assign calls: creating an assign for the owner or an assignee, editing
 * owner, assignee or recipient assigns, and cancelling them. Every call takes the isArchtics flag
 * and the event id. The edit and cancel calls also take the assignId of an existing operation.
 * Result types differ: most calls return a bare AssignOperationEntity, editRecipient wraps its
 * result in BaseResult, cancelOwnerTickets returns nothing, and cancelAssigneeTickets hands back
 * the Retrofit Response.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import retrofit2.Response

internal interface AssignSenderNetwork {
    suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>
    ): AssignOperationEntity

    /**
     * Email and phone are nullable while both names are required, so either channel may be left
     * out.
     */
    suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>
    ): AssignOperationEntity

    /**
     * Sends both the previous and the new dependant ticket ids, not only the change between them.
     */
    suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>
    ):  AssignOperationEntity

    suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>
    ):  AssignOperationEntity

    /**
     * sendOne is passed through alongside the ticket ids, and failures come back as an
     * AssignSenderError inside BaseResult.
     */
    suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>,
        sendOne: Boolean,
    ): BaseResult<AssignOperationEntity, AssignSenderError>

    suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): BulkCancelOperationEntity

    suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String)

    /**
     * Returns the Response itself, so the caller reads success and the status code from it.
     */
    suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): Response<Unit?>
}
