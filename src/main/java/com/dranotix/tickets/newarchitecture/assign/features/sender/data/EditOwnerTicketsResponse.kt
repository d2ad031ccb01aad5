/*
 * Edits an existing owner assignment by sending both the previous and the new dependent ticket
 * ids, mapped from Ticket objects, to remote.editOwnerAssign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal suspend fun AssignSenderRepositoryImpl.editOwnerTicketsResponse(
  ownerTicket: TicketEntity,
  previousDependantTickets: List<Ticket>,
  newDependantTickets: List<Ticket>
): AssignOperationEntity {
  return remote.editOwnerAssign(
    isArchtics = ownerTicket.isArchtics,
    assignId = cache.getOwnerAssignOperation()!!.id,
    eventId = cache.getEventId(),
    ownerTicketId = ownerTicket.id,
    previousDependantTicketIds = previousDependantTickets.map { it.id },
    newDependantTicketIds = newDependantTickets.map { it.id }
  )
}
