/*
 * Holds one cached assign operation as an immutable value: the operation, the owner's ticket and
 * its dependants, the assignees, and two owner permission flags.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

data class AssignData(
        val assignOperationCache: AssignOperationCache? = null,
        val ownerTicket: TicketCache? = null,
        val ownerDependantTickets: List<TicketCache>? = null,
        val assignees: List<AssigneeCache>? = null,
        val ownerCanCancel: Boolean = true,
        val ownerCanEdit: Boolean = true
)
