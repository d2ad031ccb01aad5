/*
 * Turns the repository's stream of accept-ticket state models into domain results. Each loading
 * type maps to one result that carries the invite id, except failure, which carries a message.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class SubscribeAcceptTicket(private val repository: AcceptTicketRepository) {

    suspend operator fun invoke(): Flow<SubscribeAcceptTicketResult> {
        // Each emitted model becomes one result; mapLatest cancels a mapping still running when a
        // newer model arrives.
        return repository.subscribe().mapLatest {
            when (it.loadingType) {
                AcceptTicketHelperModel.LoadingType.LOADING -> { SubscribeAcceptTicketResult.Loading(it.inviteId) }
                AcceptTicketHelperModel.LoadingType.DONE -> { SubscribeAcceptTicketResult.Success(it.inviteId) }
                AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE -> { SubscribeAcceptTicketResult.LoadingComplete(it.inviteId) }
                // The invite id is dropped here, so subscribers get only this fixed text on
                // failure.
                AcceptTicketHelperModel.LoadingType.FAILED -> { SubscribeAcceptTicketResult.Failed("Transfer Failed") }
            }
        }
    }
}
