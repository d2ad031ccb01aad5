/*
 * Queues Volley string requests and is told when each one finishes.
 */
package com.dranotix.tickets.network

import com.android.volley.Request

interface IQueueNetworkRequests {
    fun addNewRequest(request: Request<String>)

    fun onRequestFinished(request: Request<String>)

}
