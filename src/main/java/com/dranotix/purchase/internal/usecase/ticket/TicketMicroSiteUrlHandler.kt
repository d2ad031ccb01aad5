/*
 * Ends the chain with false for hosts on two lists and forwards all other URIs to nextHandler.
 * Hosts on the first list always match. Hosts on the second list match only when the path does not
 * contain "allaccess", so those unlock URIs continue down the chain.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketMicroSiteUrlHandler : TicketUrlBaseHandler() {
    fun isMicroSite(uri: URI): Boolean {
        uri.host?.let { uriHost ->
            val listOne = listOf(
                "dranotix.com",
                "ticketmaster.ca",
                "ticketmaster.net",
                "ticketmastertest",
                "ccp.tmconst.com",
                "americanexpress.com"
            )
            listOne.firstOrNull { matchesHost(uriHost, it) }?.let {
                return true
            }
            val listTwo = listOf(
                "livenation.ca",
                "livenation.com",
                "livenation.net"
            )
            listTwo.firstOrNull { matchesHost(uriHost, it) }?.let {
                // A null path makes this expression true, so such a URI counts as a micro site.
                return uri.path?.contains("allaccess") != true
            }
        }
        return false
    }

    // Dotted entries match the domain itself or any of its subdomains
    private fun matchesHost(host: String, entry: String): Boolean =
        if (entry.contains('.'))
            /**
             * For example, "shop.dranotix.com" matches "dranotix.com" but "dranotix.com.au" does
             * not. The undotted entry matches anywhere inside the host.
             */
            host.equals(entry, true) || host.endsWith(".$entry", true)
        else
            host.contains(entry)

    override fun shouldHandle(uri: URI): Boolean =
        if (isMicroSite(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
}
