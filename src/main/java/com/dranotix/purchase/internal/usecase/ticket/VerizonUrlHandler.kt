/*
 * Stops the chain with false only for exact host-and-path pairs in an allow-list and passes every
 * other URI on.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

class VerizonUrlHandler : TicketUrlBaseHandler() {

    private val allowedUrls: HashMap<String, List<String>> = hashMapOf(
        "secure.verizon.com" to listOf("/signin/oauth2/vendornr/authorize"),
        "oauth-widget.example" to listOf("/oauth2/redirect.html")
    )

    override fun shouldHandle(uri: URI): Boolean {
        val host = uri.host
        val path = uri.path

        // A URI with no host or no path skips the lookup and goes straight to the next handler.
        if (host != null && path != null) {
            if (allowedUrls.keys.contains(host)) {
                val allowedPathList = allowedUrls[host]
                return if (allowedPathList?.contains(path) == true) false
                else nextHandler?.shouldHandle(uri) ?: false
            } else {
                return nextHandler?.shouldHandle(uri) ?: false
            }
        } else {
            return nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
