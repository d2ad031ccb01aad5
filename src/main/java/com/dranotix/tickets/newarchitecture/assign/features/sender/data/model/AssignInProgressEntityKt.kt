/*
 * Converts the domain AssignInProgress into its data entity, leaving each absent object or list
 * null and mapping present ones element by element through their own toData converters; the two
 * owner flags are copied as they are.
 */
@file:JvmName("AssignInProgressEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

fun AssignInProgress.toData(): AssignInProgressEntity {
    return AssignInProgressEntity(
        assignOperation = assignOperation?.let { AssignOperationEntity(id = it.id, url = it.url) },
        ownerTicket = ownerTicket?.toData(),
        ownerDependantTickets = ownerDependantTickets?.map { it.toData() },
        assignees = assignees?.map { it.toData() },
        ownerCanCancel = ownerCanCancel,
        ownerCanEdit = ownerCanEdit,
    )
}
