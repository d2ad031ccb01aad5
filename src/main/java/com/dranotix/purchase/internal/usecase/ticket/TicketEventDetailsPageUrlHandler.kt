/*
 * Sorts event-like URIs into those sent to the queue listener and those that stop the chain. A URI
 * goes to the listener, with true returned, when its path contains "event" and lacks
 * f_appviewglobal, or when it carries a legacy app parameter. Other event-like URIs return false,
 * and the rest go to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.purchase.internal.extension.toQueryMap
import java.net.URI

internal class TicketEventDetailsPageUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((uri: URI) -> Unit)? = null

    private fun isEventsDetailsPageMissingAppFlags(uri: URI?): Boolean {
        uri?.apply {
            // A missing query becomes an empty string before parsing. The query == null test then
            // makes "/event/123", with no query at all, count as missing the flags.
            val queryMap = (query ?: "").toQueryMap()
            return path?.contains("event") == true
                    && (query == null || !queryMap.containsKey("f_appviewglobal"))
        }
        return false
    }

    // "f_app" always counts; "f_appview" only counts outside checkout hosts
    private fun isEDPLegacyParam(uri: URI?): Boolean {
        uri?.apply {
            val queryMap = (query ?: "").toQueryMap()
            return queryMap.containsKey("f_app")
                    || (queryMap.containsKey("f_appview") && host?.contains("checkout") == false)
        }
        return false
    }

    private fun isEventDetailsPage(uri: URI?): Boolean {
        uri?.apply {
            return path?.contains("event") == true
                    || path?.contains("distil_identify_cookie") == true
                    || host?.contains("americanexpress.com") == true
        }
        return false
    }

    fun setUpListener(handleUrlForQueue: (uri: URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    /**
     * The queue checks run first, so an event URI that lacks the flags reaches the listener
     * instead of the false branch below.
     */
    override fun shouldHandle(uri: URI): Boolean {
        return if (isEventsDetailsPageMissingAppFlags(uri) || isEDPLegacyParam(uri)) {
            handleUrlForQueue?.invoke(uri)
            true
        } else {
            if (isEventDetailsPage(uri))
                false
            else
                nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
