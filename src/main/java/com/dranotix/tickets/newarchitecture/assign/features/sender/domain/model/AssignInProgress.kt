/*
 * Assign in progress: its operation, owner ticket and dependants, assignees, and whether the owner
 * may cancel or edit.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class AssignInProgress(
    val assignOperation: AssignOperation? = null,
    val ownerTicket: Ticket? = null,
    val ownerDependantTickets: List<Ticket>? = null,
    val assignees: List<Assignee>? = null,
    val ownerCanCancel: Boolean = true,
    val ownerCanEdit: Boolean = true
)
