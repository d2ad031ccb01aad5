package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.toData

/**
 * Serves the cached assigns unless an update is forced or nothing is cached; a network read
 * replaces the cache. Network errors reach the caller (GetPendingAssigns reports them).
 */
class PendingAssignsRepositoryImpl(
    private val service: PendingAssignsService,
    private val cache: PendingAssignsCache
) : PendingAssignsRepository {

    override suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign> {
        val cached = cache.getPendingAssigns()
        if (!forceUpdate && cached.isNotEmpty()) return cached.map { it.toDomain() }
        val assigns = service.getPendingAssigns().map { it.toData() }
        cache.savePendingAssigns(assigns)
        return assigns.map { it.toDomain() }
    }
}
