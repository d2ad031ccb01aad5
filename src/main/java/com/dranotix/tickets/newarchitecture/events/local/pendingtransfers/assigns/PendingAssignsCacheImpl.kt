/*
 * Keeps pending assigns in memory, and each save replaces the whole set.
 */
package com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.DbPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource

class PendingAssignsCacheImpl : PendingAssignLocalDataSource {
    private val _assigns: MutableList<DbPendingAssign> = mutableListOf()

    override suspend fun getPendingAssigns(): List<DbPendingAssign> {
        // Hands out the backing list itself, so a later save changes what an earlier caller holds.
        return _assigns
    }

    override suspend fun savePendingAssigns(assigns: List<DbPendingAssign>) {
        // Clearing first makes a save replace the set instead of appending to it. Saving an empty
        // list empties the cache.
        _assigns.clear()
        _assigns.addAll(assigns)
    }
}
