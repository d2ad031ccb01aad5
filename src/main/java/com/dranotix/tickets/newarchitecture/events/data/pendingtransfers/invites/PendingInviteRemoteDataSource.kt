/*
 * Declares the suspending remote calls for pending invites: listing them, loading one invite's
 * details and accepting one.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource

interface PendingInviteRemoteDataSource {
    suspend fun fetchPendingInvites(): List<ApiPendingInvite>

    suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): ApiPendingInviteDetails

    /**
     * Unlike the details fetch, accepting allows a null eventId.
     */
    suspend fun acceptPendingInvite(
        inviteId: String,
        eventId: String?,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse
}
