/*
 * Assigns the owner's ticket, along with the dependent tickets given by id, through
 * remote.assignToOwner, taking the event id from the cache and the isArchtics flag from the owner
 * ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal suspend fun AssignSenderRepositoryImpl.confirmOwnerTicketsResponse(
  ownerTicket: TicketEntity,
  dependantTickets: List<Ticket>
): AssignOperationEntity {
  return remote.assignToOwner(
    isArchtics = ownerTicket.isArchtics,
    eventId = cache.getEventId(),
    ownerTicketId = ownerTicket.id,
    dependantTicketIds = dependantTickets.map { it.id }
  )
}
