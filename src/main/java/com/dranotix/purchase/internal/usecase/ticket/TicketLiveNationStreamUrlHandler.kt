/*
 * Claims URIs whose path contains "lnplus" or "extstream", matched case-sensitively. A claimed URI
 * goes to the listener from setUpListener, if set, and the handler returns true. Any other URI,
 * including one with a null path, is forwarded to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketLiveNationStreamUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForLiveNationStream: ((uri: URI) -> Unit)? = null
    private fun isLiveNationStream(uri: URI?): Boolean {
        return uri != null
                && uri.path != null
                && (uri.path.contains("lnplus", false)
                || uri.path.contains("extstream", false))
    }

    fun setUpListener(handleUrlForLiveNationStream: (uri: URI) -> Unit) {
        this.handleUrlForLiveNationStream = handleUrlForLiveNationStream
    }

    override fun shouldHandle(uri: URI): Boolean =
        if (isLiveNationStream(uri)) {
            this.handleUrlForLiveNationStream?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
}
