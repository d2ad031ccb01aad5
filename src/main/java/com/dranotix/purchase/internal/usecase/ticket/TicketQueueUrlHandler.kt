/*
 * Claims URIs whose host contains one of three queue markers, passing them to the listener from
 * setUpListener and returning true. A URI with a null host, or with any other host, goes to
 * nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketQueueUrlHandler : TicketUrlBaseHandler() {

    /**
     * Stays null until setUpListener runs. A queue URI that arrives before then is still claimed,
     * but no callback fires.
     */
    private var handleUrlForQueue: ((uri: URI) -> Unit)? = null

    private fun isQueue(uri: URI): Boolean {
        // Substring checks on the host, so any text around these entries still matches, e.g.
        // "queue.dranotix.com".
        val host = uri.host ?: return false
        return host.contains("queue.ticketmaster")
                || host.contains("ticketmastertest.queue-it.net")
                || host.contains("queue.livenation")
    }

    fun setUpListener(handleUrlForQueue: (uri: URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isQueue(uri)) {
            this.handleUrlForQueue?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
