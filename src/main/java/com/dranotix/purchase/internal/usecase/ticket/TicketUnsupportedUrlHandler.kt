/*
 * Claims URIs whose host contains the marker tested in isUnsupportedUrl, passing them to the
 * listener from setUpListener and returning true. A URI with a null host, or with any other host,
 * goes to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketUnsupportedUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForDefaultCase: ((uri: URI) -> Unit)? = null

    private fun isUnsupportedUrl(uri: URI): Boolean {
        // The null check comes first, so contains is never called on a null host.
        return (uri.host != null)
                && (uri.host.contains("secure.ticketmaster"))
    }

    fun setUpListener(handleUrlForDefaultCase: (uri: URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isUnsupportedUrl(uri)) {
            this.handleUrlForDefaultCase?.invoke(uri)
            return true
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }
}
