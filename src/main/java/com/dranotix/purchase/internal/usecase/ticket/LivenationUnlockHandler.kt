/*
 * Claims unlock URIs in the handler chain. A URI is claimed when its host contains
 * LIVENATION_DOMAIN and its slash-stripped path equals ALL_ACCESS_UNLOCK, with both tests ignoring
 * case. A claimed URI is passed to the listener from setUpListener, if one is set, and the handler
 * returns true. Any other URI goes to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class LivenationUnlockHandler : TicketUrlBaseHandler() {

    companion object {
        private const val ALL_ACCESS_UNLOCK = "allaccess"
        private const val LIVENATION_DOMAIN = "livenation.com"
    }

    private var handleUrlForLiveNationUnlock: ((uri: URI) -> Unit)? = null

    fun setUpListener(handleUrlForLiveNationStream: (uri: URI) -> Unit) {
        this.handleUrlForLiveNationUnlock = handleUrlForLiveNationStream
    }

    override fun shouldHandle(uri: URI): Boolean {
        val host: String = uri.host ?: ""
        // Every slash is removed, so "/allaccess/" matches. "/allaccess/x" becomes "allaccessx"
        // and does not match.
        val path: String = uri.path?.replace("/", "") ?: ""
        return if (host.contains(LIVENATION_DOMAIN, true) && path.equals(ALL_ACCESS_UNLOCK, true)) {
            this.handleUrlForLiveNationUnlock?.invoke(uri)
            true
        } else
            nextHandler?.shouldHandle(uri) ?: false
    }
}
