package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

/**
 * Local store of the pending assigns list (PendingAssignsCacheImpl).
 */
interface PendingAssignLocalDataSource {
    suspend fun getPendingAssigns(): List<DbPendingAssign>

    suspend fun savePendingAssigns(assigns: List<DbPendingAssign>)
}
