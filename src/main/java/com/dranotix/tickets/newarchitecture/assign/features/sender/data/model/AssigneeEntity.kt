/*
 * Data-layer record of one assignee: the selected ticket is required, the other parts may be null,
 * and status is mutable and starts as PENDING.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssigneeEntity(
    val contact: ContactEntity? = null,
    val selectedTicket: TicketEntity,
    var status: Status = Status.PENDING,
    val dependantTickets: List<TicketEntity>? = null,
    val assignOperation: AssignOperationEntity? = null,
    val canCancel: Boolean = true,
    val canEdit: Boolean = true,
) {
    enum class Status {
        ACCEPTED,
        PENDING
    }
}
