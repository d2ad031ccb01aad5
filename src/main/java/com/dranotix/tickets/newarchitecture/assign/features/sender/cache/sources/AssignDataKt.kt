/*
 * Converts an in-progress assign entity into cache-layer AssignData, mapping each nested part with
 * its own toCache and keeping nulls as nulls.
 */
@file:JvmName("AssignDataKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity

fun AssignInProgressEntity.toCache(): AssignData {
    // The first four arguments are positional, so their order must match AssignData's first four
    // properties; a null operation, ticket or list stays null rather than becoming empty.
    return AssignData(assignOperation?.let {
        AssignOperationCache(
                id = it.id,
                url = it.url
        )
    }, ownerTicket?.toCache(),
            ownerDependantTickets?.map { it.toCache() },
            assignees?.map { it.toCache() },
            ownerCanCancel = ownerCanCancel,
            ownerCanEdit = ownerCanEdit
    )
}
