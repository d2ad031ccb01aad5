/*
 * Sends an assign-to-assignee request for the selected ticket and its dependants, combining the
 * ticket's id and isArchtics flag, the cached event id and the in-progress contact's first and
 * last name. The result of remote.assignToAssignee is returned unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

internal suspend fun AssignSenderRepositoryImpl.confirmAssigneeResponse(
  selectedTicket: TicketEntity,
  inProgressContact: ContactEntity,
  email: String?,
  phone: String?,
  dependantTicketIds: List<String>
): AssignOperationEntity {

  return remote.assignToAssignee(
    isArchtics = selectedTicket.isArchtics,
    eventId = cache.getEventId(),
    email = email,
    phone = phone,
    firstName = inProgressContact.firstName,
    lastName = inProgressContact.lastName,
    assigneeTicketId = selectedTicket.id,
    dependantTicketIds = dependantTicketIds
  )
}
