/*
 * Declares suspend reads and writes of the local pending assign list, so every call must come from
 * a coroutine or another suspend function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/** Local store of the member's pending assigns (PendingAssignsCacheImpl). */
interface PendingAssignsCache {
    suspend fun confirmAssign(assign: PendingAssignEntity)

    suspend fun getPendingAssigns(): List<PendingAssignEntity>

    suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>)
}
