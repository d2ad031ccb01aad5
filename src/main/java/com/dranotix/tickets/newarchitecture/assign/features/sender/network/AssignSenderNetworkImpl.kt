/*
 * Builds assign, edit and cancel requests from ticket ids and recipient details, sends them
 * through AssignSenderService, and maps the replies to operation entities. Every call passes
 * isArchtics on to the service unchanged. The owner or assignee ticket is always sent with
 * dependant set to false, and any other ticket id is sent as a dependant. Recipient-facing calls
 * use assignType "OTHER" and include a Recipient, while owner calls use "SELF" and leave the
 * recipient out. Failures are reported in different ways: an exception, a raw Response for the
 * caller to check, or a BaseResult error from editRecipient.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class AssignSenderNetworkImpl(
    private val service: AssignSenderService
) : AssignSenderNetwork {

    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>,
    ): AssignOperationEntity {
        // The primary ticket is the only entry with dependant = false.
        val ownerTicket = listOf(
            AssignRequest.Ticket(
                id = assigneeTicketId,
                dependant = false,
            )
        )
        val dependants = dependantTicketIds?.map {
            AssignRequest.Ticket(
                id = it,
                dependant = true,
            )
        } ?: emptyList()

        // Dependants come first and the owner ticket comes last, so dependants [b, c] with owner a
        // are sent as [b, c, a].
        val tickets: List<AssignRequest.Ticket> = dependants + ownerTicket

        // A non-2xx reply makes the suspend service call throw, and that exception propagates to
        // the caller.
        val response = service.assignTickets(
            isArchtics = isArchtics,
            request = AssignRequest(
                eventId = eventId,
                tickets = tickets,
                recipient = AssignRequest.Recipient(
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phone,
                ),
                assignType = "OTHER"
            ),
        )

        // A missing assignUrl becomes an empty string. Status is not copied here, unlike in
        // editAssignee and editRecipient.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    /**
     * Same request shape as assignToAssignee, but with no recipient and assignType "SELF", which
     * marks the assignment as going back to the owner.
     */
    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>,
    ): AssignOperationEntity {
        val ownerTicket = listOf(
            AssignRequest.Ticket(
                id = ownerTicketId,
                dependant = false,
            )
        )
        val dependants = dependantTicketIds?.map {
            AssignRequest.Ticket(
                id = it,
                dependant = true,
            )
        } ?: emptyList()

        // The order is the same as in assignToAssignee: dependants first, then the owner ticket.
        val tickets: List<AssignRequest.Ticket> = dependants + ownerTicket

        val response = service.assignTickets(
            isArchtics = isArchtics,
            request = AssignRequest(
                eventId = eventId,
                tickets = tickets,
                assignType = "SELF"
            ),
        )

        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String,
    ): BulkCancelOperationEntity {
        // This hits the same DELETE endpoint as cancelAssign, but the reply body is parsed as an
        // AssignBulkCancelResponse.
        val response = service.bulkCancelAssign(
            isArchtics = isArchtics,
            assignId = assignId,
            eventId = eventId,
        )
        // The service returns a raw Response, so a non-2xx status is turned into an exception here
        // by hand.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body()

        // A successful reply with no body yields a default BulkCancelOperationEntity. Reported
        // errors are collapsed into a set, so duplicate ids appear once, and null errors stay
        // null.
        return body?.let {
            BulkCancelOperationEntity(
                assignId = body.assignId,
                assignIdsFailures = body.errors?.toSet()
            )
        } ?: BulkCancelOperationEntity()
    }

    /**
     * Unlike the other cancel methods, this one does not throw on a non-2xx status. The caller
     * receives the Response and must check isSuccessful itself.
     */
    override suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String,
    ): Response<Unit?> {
        return service.cancelAssign(
            isArchtics = isArchtics,
            assignId = assignId,
            eventId = eventId,
        )
    }

    /**
     * Uses the same request as cancelAssigneeTickets, but a failure status throws an HttpException
     * and a success discards the body.
     */
    override suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String,
    ) {
        val response = service.cancelAssign(
            isArchtics = isArchtics,
            assignId = assignId,
            eventId = eventId,
        )
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>,
    ): AssignOperationEntity {
        // Converting the lists to sets removes duplicate ids, so each dependant is sent at most
        // once.
        val previousDependants = previousDependantTicketIds?.toSet() ?: setOf()
        val newDependants = newDependantTicketIds?.toSet() ?: setOf()

        val tickets = mutableListOf<AssignRequest.Ticket>()
        // The assignee ticket is sent without an action. Only dependants carry assigned, removed
        // or added.
        tickets.add(AssignRequest.Ticket(id = assigneeTicketId, dependant = false))

        // Previous dependants are either kept ("assigned") or dropped ("removed")
        previousDependants.forEach {
            if (newDependants.contains(it)) {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "assigned"
                    )
                )
            } else {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "removed"
                    )
                )
            }
        }

        // Dependants that were not there before are "added"
        newDependants.forEach {
            // For example, with previous {a, b} and new {b, c}, the tickets are [assignee, a
            // removed, b assigned, c added].
            if (!previousDependants.contains(it)) {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "added"
                    )
                )
            }
        }

        // PUT to the assign resource with the full diffed ticket list and the current recipient.
        val response = service.editTickets(
            isArchtics = isArchtics,
            assignId = assignId,
            request = AssignRequest(
                eventId = eventId,
                tickets = tickets,
                recipient = AssignRequest.Recipient(
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phone,
                ),
                assignType = "OTHER"
            ),
        )

        // This is the only edit method on the ticket list that copies status from the response.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty(),
            status = response.status,
        )
    }

    /**
     * Applies the same dependant diff as editAssignee, but with assignType "SELF" and no
     * recipient.
     */
    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>,
    ): AssignOperationEntity {
        // There are no null fallbacks here, so the lists are converted to sets directly.
        val previousDependants = previousDependantTicketIds.toSet()
        val newDependants = newDependantTicketIds.toSet()

        val tickets = mutableListOf<AssignRequest.Ticket>()
        tickets.add(AssignRequest.Ticket(id = ownerTicketId, dependant = false))

        previousDependants.forEach {
            // A dependant present in both sets stays "assigned", while one only in the previous
            // set is "removed".
            if (newDependants.contains(it)) {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "assigned"
                    )
                )
            } else {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "removed"
                    )
                )
            }
        }

        newDependants.forEach {
            // Ids found only in the new set are appended last as "added".
            if (!previousDependants.contains(it)) {
                tickets.add(
                    AssignRequest.Ticket(
                        id = it,
                        dependant = true,
                        action = "added"
                    )
                )
            }
        }

        // The status from the response is not copied into the returned entity.
        val response = service.editTickets(
            isArchtics = isArchtics,
            assignId = assignId,
            request = AssignRequest(
                eventId = eventId,
                tickets = tickets,
                assignType = "SELF"
            )
        )

        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun editRecipient(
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
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        // The assignee ticket is always sent as "assigned". Dependants use the same value unless
        // sendOne is set.
        val ticketActionParam = "assigned"

        val tickets = mutableListOf<AssignRequest.Ticket>()

        tickets.add(
            AssignRequest.Ticket(
                id = assigneeTicketId,
                dependant = false,
                action = ticketActionParam
            )
        )

        // When only one ticket is sent, the dependants are removed from the assignment
        dependantTicketIds?.forEach {
            tickets.add(
                AssignRequest.Ticket(
                    id = it,
                    dependant = true,
                    action = ticketActionParam.takeIf {
                        // takeIf gives null when sendOne is true, so the elvis falls back to
                        // "removed". With sendOne = true and dependants [x, y], both are sent as
                        // removed. With sendOne = false, both stay assigned.
                        !sendOne
                    } ?: "removed"
                )
            )
        }

        // Any failure, whether HTTP or not, becomes a generic error result instead of propagating;
        // cancellation is rethrown.
        return try {
            // This uses the separate recipient endpoint rather than editTickets.
            val response = service.editRecipient(
                isArchtics = isArchtics,
                assignId = assignId,
                request = AssignRequest(
                    eventId = eventId,
                    tickets = tickets,
                    recipient = AssignRequest.Recipient(
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        phoneNumber = phone,
                    ),
                    assignType = "OTHER"
                ),
            )
            // On success, status is copied along with the id and URL.
            AssignOperationEntity(
                id = response.assignId,
                url = response.assignUrl.orEmpty(),
                status = response.status
            ).toSuccessResult()
        } catch (e: CancellationException) {
            // This catch must come before the general Exception catch. CancellationException is
            // itself an Exception, and would otherwise be turned into a generic error.
            throw e
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
