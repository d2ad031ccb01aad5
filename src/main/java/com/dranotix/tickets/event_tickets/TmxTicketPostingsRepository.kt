/*
 * Fetches the postings for one event through a Retrofit suspend call and wraps the outcome in
 * Either. On failure, it reports a code and message to the shared error handler and returns an
 * error with an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * TmxTicketPostingsRepository
 * Data repository for fetching TmxPostingTickets
 */
internal class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {

    /**
     * Retrofit issues a GET to postings/postings, with eventId sent as the event_id query
     * parameter and the fixed header added to each request.
     */
    interface Service {
        @Headers("isArchtics: true")
        @GET("postings/postings")
        suspend fun getPostingTickets(@Query("event_id") eventId: String): List<TmxPostingItem>
    }

    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingItem>> {
        // Any failure thrown by the call, other than cancellation, is caught here. Only success returns early with the data.
        with(service.runCatching { getPostingTickets(eventId) }) {
            onSuccess {
                return Either.Data(it)
            }
            onFailure {
                // Cancellation is rethrown so the coroutine still stops, instead of being reported
                // as an error.
                if (it is CancellationException) throw it
                var id = 0
                var message = ""
                when (it) {
                    is IOException -> {
                        // For an IOException, the code is the hash of its cause, and a null cause
                        // hashes to 0.
                        id = it.cause.hashCode()
                        message = it.message ?: ""
                    }
                    is HttpException -> {
                        // HttpException carries a non-success HTTP response, so its status code
                        // (for example 404) and status message are reported.
                        id = it.code()
                        message = it.message()
                    }
                    is Exception -> {
                        id = it.cause.hashCode()
                        message = it.message ?: ""
                    }
                    else -> {
                        // Reported with code 0 and an empty message
                    }
                }
                // The Int code becomes a Double for ErrorResponse, so 404 is sent as 404.0.
                HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(id.toDouble(), message))
            }
            // This is reached only on failure, because success has already returned. The details
            // go to the handler, and the caller gets only an empty error.
            return Either.Error("")
        }
    }
}
