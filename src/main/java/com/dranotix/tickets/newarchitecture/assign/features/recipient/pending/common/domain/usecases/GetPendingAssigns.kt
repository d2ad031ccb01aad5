/*
 * Runs the repository fetch as a cold flow: nothing happens until collection, then Loading is
 * emitted, followed by the list or an error.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPendingAssigns(private val repository: PendingAssignsRepository){

    operator fun invoke(forceUpdate: Boolean): Flow<AssignResult> = flow {
        this.emit(AssignResult.Loading)
        try {
            // forceUpdate is passed straight to the repository.
            repository.getPendingAssigns(forceUpdate).let {
                emit(AssignResult.Success(it))
            }
        }catch (e: Throwable){
            // Sends the error handler a code taken from the cause's hash, so a null cause gives
            // 0.0.
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(e.cause.hashCode().toDouble(), e.localizedMessage))
            emit(AssignResult.Error(e.toString()))
        }
    }

}
