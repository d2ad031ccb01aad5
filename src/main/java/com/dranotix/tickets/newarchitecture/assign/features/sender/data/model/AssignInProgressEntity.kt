/*
 * Data-layer snapshot of an assignment in progress: every field has a default, with nullable parts
 * null and both owner flags true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity? = null,
    val ownerTicket: TicketEntity? = null,
    val ownerDependantTickets: List<TicketEntity>? = null,
    val assignees: List<AssigneeEntity>? = null,
    val ownerCanCancel: Boolean = true,
    val ownerCanEdit: Boolean = true,
)
