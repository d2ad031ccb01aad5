/*
 * Accepts a ticket invite by marking it in progress in the shared AcceptTicketHelper state and the
 * invites cache, then calling the remote API. Only ARCHTICS invites are marked DONE here, and
 * other sources leave completion to the caller. subscribe exposes the same in-progress state.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse

class AcceptTicketRepositoryImpl(
    private val remote: AcceptTicketApi,
    private val cache: InvitesCache
) : AcceptTicketRepository {

    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource,
    ): AcceptInviteResponse {
        AcceptTicketHelper.setInviteBeingAccepted(inviteId)
        cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.LOADING)
        // If this call throws, the DONE step is skipped and the exception reaches the caller with
        // the cache still at LOADING.
        val res = remote.acceptTicket(inviteId, eventId, orderId, source)
        if (source == EventSource.ARCHTICS) {
            cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.DONE)
            AcceptTicketHelper.setInviteAcceptingDone(inviteId)
        }
        return res
    }

    override suspend fun subscribe() = AcceptTicketHelper.inviteBeingAccepted
}
