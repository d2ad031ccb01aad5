/*
 * Models the three outcomes of fetching an event by id as a sealed type that callers can match
 * exhaustively.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

sealed interface FetchEventByIdResult {
    data class Success(val event: TmxEventListResponseBody.TmEvent) : FetchEventByIdResult
    data class NetworkError(val message: String) : FetchEventByIdResult
    /**
     * A singleton with no data, kept apart from NetworkError.
     */
    data object NotFound : FetchEventByIdResult
}
