/*
 * Network calls for pending assigns: the list, one assign's details, and acceptance.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import retrofit2.Response

/**
 * Remote pending assigns (PendingAssignService, built by Retrofit).
 */
interface PendingAssignRemoteDataSource {
    suspend fun getPendingAssigns(): List<ApiPendingAssign>

    /**
     * The arguments come as eventId then assignId, the reverse of acceptAssign.
     */
    suspend fun fetchPendingAssignDetails(
        isArchtics: Boolean,
        eventId: String?,
        assignId: String?,
    ): ApiPendingAssignDetails

    /**
     * Returns the raw Response, so the caller checks its status.
     */
    suspend fun acceptAssign(
        isArchtics: Boolean,
        assignId: String?,
        eventId: String?,
    ): Response<Unit>
}
