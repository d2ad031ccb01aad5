/*
 * Converts assignees between domain and data models in both directions, mapping the two status
 * enums value by value and passing tickets, contacts and dependant tickets through their own
 * converters. Operations are rebuilt from id and url alone, so an entity's status is lost on the
 * way to the domain.
 */
@file:JvmName("AssigneeEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

fun Assignee.toData(): AssigneeEntity {
    // With no else branch, a new domain status stops compilation here until it is mapped.
    val assigneeStatus = when (status) {
        Assignee.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
        Assignee.Status.PENDING -> AssigneeEntity.Status.PENDING
    }
    return AssigneeEntity(
        assignOperation = assignOperation?.let { AssignOperationEntity(id = it.id, url = it.url) },
        selectedTicket = selectedTicket.toData(),
        contact = contact?.toData(),
        status = assigneeStatus,
        dependantTickets = dependantTickets?.map { it.toData() },
        canCancel = canCancel,
        canEdit = canEdit,
    )
}

fun AssigneeEntity.toDomain(): Assignee {
    // Likewise, a new entity status must be mapped here before this compiles.
    val assigneeStatus = when (status) {
        AssigneeEntity.Status.ACCEPTED -> Assignee.Status.ACCEPTED
        AssigneeEntity.Status.PENDING -> Assignee.Status.PENDING
    }
    return Assignee(
        assignOperation = this.assignOperation?.let { AssignOperation(id = it.id, url = it.url) },
        selectedTicket = selectedTicket.toDomain(),
        contact = contact?.toDomain(),
        status = assigneeStatus,
        dependantTickets = dependantTickets?.map { it.toDomain() },
        canCancel = canCancel,
        canEdit = canEdit,
    )
}
