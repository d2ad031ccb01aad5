/*
 * Cached form of one assignee, holding an optional contact, the selected ticket, optional
 * dependant tickets, an optional operation and cancel and edit flags.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

/**
 * Only status can change after construction, and it starts as PENDING.
 */
data class AssigneeCache(val contact: ContactCache? = null,
                         val selectedTicket: TicketCache,
                         var status: Status = Status.PENDING,
                         val dependantTickets: List<TicketCache>? = null,
                         val assignOperation: AssignOperationCache? = null,
                         val canCancel: Boolean = true,
                         val canEdit: Boolean = true) {
    enum class Status {
        ACCEPTED, PENDING
    }
}
