/*
 * Runs the repository call inside a cold Flow that emits Loading first, then either Success with
 * the details or Error with a message. Each collection runs the fetch again. Failures other than
 * cancellation are reported to the shared HandlerErrorResponse before the error is emitted.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import retrofit2.HttpException

internal class GetEventDetails(private val repository: EventDetailsRepository) {
    operator fun invoke(eventId: String, inviteId: String, source: EventSource): Flow<EventDetailsResult> = flow {
        emit(EventDetailsResult.Loading)
        val eventDetails = try {
            repository.getEventDetails(eventId, inviteId, source)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled collector stops the flow instead of
            // seeing an Error.
            if (e is CancellationException) throw e
            // Map the failure to a code and message, report it, then emit it as an error result
            val (code, message) = when (e) {
                is HttpException -> e.code() to e.message()
                is IOException, is Exception -> (e.cause?.hashCode() ?: 0) to (e.message ?: "")
                else -> 0 to ""
            }
            // The code is sent as a Double, so HTTP 404 becomes 404.0.
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(code.toDouble(), message))
            emit(EventDetailsResult.Error(message))
            // Ending the flow here keeps Success from following Error.
            return@flow
        }
        emit(EventDetailsResult.Success(eventDetails))
    }
}
