/*
 * Wraps a lazily built Volley queue so callers can submit string requests while a live count of
 * in-flight requests is kept. addNewRequest enqueues and increments the count. The queue's
 * finished callback, registered at construction, decrements it and drops the request from the
 * tracked ticket-info list. Both methods are synchronized on the instance, so the list is only
 * changed under that lock.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.tickets.di.TicketsSdkKoinContext
import java.util.concurrent.atomic.AtomicInteger

class TmxNetworkRequestQueue(context: Context) :
    RequestQueue.RequestFinishedListener<String>, IQueueNetworkRequests {

    private val requestQueue by lazy { TmxNetworkUtil.initializeRequestQueue(context) }
    private val ticketInfoRequests = mutableListOf<TmxNetworkRequest>()
    private val requestCount = AtomicInteger()
    val numberOfRequests
            get() = requestCount.get()

    init {
        // Registering here forces the lazy queue to be built at construction, so every request
        // added later reports back to this listener.
        requestQueue.addRequestFinishedListener(this)
    }

    @Synchronized
    override fun addNewRequest(request: Request<String>) {
        requestQueue.add(request)
        requestCount.incrementAndGet()
        // Requests of other types or tags are still counted but are not kept in the list.
        if (request is TmxNetworkRequest){
            when (request.tag) {
                RequestTag.GET_RESELL_INFO,
                RequestTag.GET_EVENT_ORDER,
                RequestTag.GET_TRANSFER_INFO,
                RequestTag.POST_DELIVERY_TICKETS -> ticketInfoRequests.add(request)
                else -> {}
            }
        }
    }

    @Synchronized
    override fun onRequestFinished(request: Request<String>) {
        requestCount.decrementAndGet()
        // Finished requests, canceled or not, are removed from ticketInfoRequests.
        if (ticketInfoRequests.isNotEmpty()) {
            ticketInfoRequests.remove(request)
        }
    }

    companion object {
        @Synchronized
        fun getInstance(): TmxNetworkRequestQueue {
            return TicketsSdkKoinContext.getKoin().get()
        }
    }
}
