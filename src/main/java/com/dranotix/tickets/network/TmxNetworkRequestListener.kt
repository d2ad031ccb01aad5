package com.dranotix.tickets.network

/**
 * Callback of a ticket API request (TmxNetworkRequest): the body of a successful response, or the
 * HTTP status (negative for no response, see TmxNetworkResponseErrorListener) and the error body.
 */
interface TmxNetworkRequestListener {
    fun onResponse(response: String?)

    fun onError(statusCode: Int, error: String?)
}
