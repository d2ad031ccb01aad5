/*
 * Wraps the repository fetch in a flow that emits Loading, then either Success with the invites or
 * Error with the exception text once the error has been sent to the shared error handler.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetInvites(private val repository: InvitesRepository) {

    /**
     * Nothing runs until the flow is collected, and each collection fetches again.
     */
    suspend operator fun invoke(forceRefresh: Boolean): Flow<InviteResult> = flow {
        emit(InviteResult.Loading)

        try {
            val invites = repository.getInvites(forceRefresh)
            emit(InviteResult.Success(invites))
        } catch (e: Throwable) {
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(e.cause.hashCode().toDouble(), e.localizedMessage)
            )
            emit(InviteResult.Error(e.toString()))
        }
    }
}
