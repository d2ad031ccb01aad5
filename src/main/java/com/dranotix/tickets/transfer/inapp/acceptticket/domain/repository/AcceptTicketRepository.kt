/*
 * Data contract for accepting a ticket invite: subscribe streams acceptance state models, and
 * acceptTicket accepts one invite for an event, with an optional order id and the event source.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow

interface AcceptTicketRepository {
    suspend fun subscribe(): Flow<AcceptTicketHelperModel>
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse
}
