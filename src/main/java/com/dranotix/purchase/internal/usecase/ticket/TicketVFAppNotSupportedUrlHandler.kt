/*
 * Stops the chain with false for app-portal hosts and passes every other URI to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

class TicketVFAppNotSupportedUrlHandler : TicketUrlBaseHandler() {

    private fun isVFAppNotSupported(uri: URI): Boolean {
        // This is a substring test, so a subdomain such as a.app-portal.example matches. A URI
        // with no host, such as mailto:x, never matches.
        return if (uri.host != null && uri.host.contains("app-portal.example")) true
        else false
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isVFAppNotSupported(uri)) return false
        return nextHandler?.shouldHandle(uri) ?: false
    }
}
