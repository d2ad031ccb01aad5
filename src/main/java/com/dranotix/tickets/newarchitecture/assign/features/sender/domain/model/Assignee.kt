/*
 * One recipient of an assign, with their contact, chosen ticket and its dependants, operation and
 * permissions; status is mutable and starts PENDING.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Assignee(
    val contact: Contact? = null,
    val selectedTicket: Ticket,
    var status: Status = Status.PENDING,
    val dependantTickets: List<Ticket>? = null,
    val assignOperation: AssignOperation? = null,
    val canCancel: Boolean = true,
    val canEdit: Boolean = true,
) {

    enum class Status {
        ACCEPTED,
        PENDING
    }

}
