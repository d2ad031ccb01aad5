/*
 * Keeps pending assigns in an in-memory list, converting to and from the cache model at each call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.PendingAssignCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache

class PendingAssignsCacheImpl : PendingAssignsCache {

    private val _assigns: MutableList<PendingAssignCache> = mutableListOf()

    override suspend fun confirmAssign(assign: PendingAssignEntity) {
        // Removes only the first entry equal in all nine fields to the converted assign; if none
        // matches, the list is unchanged.
        _assigns.remove(assign.toCache())
    }

    override suspend fun getPendingAssigns(): List<PendingAssignEntity> {
        return _assigns.map { it.toData() }
    }

    override suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>) {
        // Clearing first makes a save replace the previous contents, so saving an empty list
        // empties the cache.
        _assigns.clear()
        _assigns.addAll(assigns.map { it.toCache() })
    }
}
