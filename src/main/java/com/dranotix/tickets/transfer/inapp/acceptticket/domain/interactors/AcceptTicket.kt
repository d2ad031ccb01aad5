/*
 * Turns one accept request into a flow of AcceptTicketResult values, emitting Loading first and
 * then one outcome chosen by event source. HOST responses either finish at once or ask the caller
 * to poll with the returned key and rate. ARCHTICS always succeeds, and the other sources emit
 * nothing after Loading. Any throwable is sent to the shared error handler, the invite's loading
 * state is cleared in AcceptTicketHelper, and an Error carrying the invite id is emitted.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AcceptTicket(private val repository: AcceptTicketRepository) {
    operator fun invoke(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): Flow<AcceptTicketResult> = flow {
        emit(AcceptTicketResult.Loading)
        try {
            val response = repository.acceptTicket(inviteId, eventId, orderId, source)
            when (source) {
                EventSource.HOST -> {
                    val key: String = response.pollingKey
                    val rate = response.pollingRate
                    // An empty key or a rate of 0 means it is already accepted, as an empty key
                    // has nothing to poll. Only a key with a nonzero rate gives PollingRequired.
                    if (key.isEmpty() || rate == 0L) {
                        AcceptTicketHelper.setInviteAcceptingDone(inviteId)
                        emit(AcceptTicketResult.Success)
                    } else {
                        // For example, key "k1" with rate 5 emits PollingRequired without marking
                        // the invite done here.
                        emit(AcceptTicketResult.PollingRequired(key, rate, inviteId, source))
                    }
                }
                EventSource.ARCHTICS -> emit(AcceptTicketResult.Success)
                EventSource.MICROFLEX, EventSource.SPORTXR,
                EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> Unit
            }
        } catch (e: Throwable) {
            HandlerErrorResponse.handlerError
                .sendErrorResponse(
                    ErrorResponse(
                        e.cause.hashCode().toDouble(),
                        e.localizedMessage
                    )
                )
            AcceptTicketHelper.setInviteLoadingComplete(inviteId)
            emit(
                AcceptTicketResult.Error(
                    errorMsg = "$e",
                    inviteId = inviteId
                )
            )
        }
    }
}
