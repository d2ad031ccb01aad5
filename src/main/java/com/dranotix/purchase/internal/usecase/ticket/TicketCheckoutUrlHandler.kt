/*
 * Claims checkout URLs in the handler chain. isCheckoutUrl tests the whole URL string, and
 * isValidHost parses that string back into a URI and checks its host against three host lists. On
 * a match, shouldHandle calls the listener from setUpListeners and returns true. Otherwise the URI
 * goes to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI
import timber.log.Timber

internal class TicketCheckoutUrlHandler : TicketUrlBaseHandler() {

    /**
     * Stays null until setUpListeners runs. A checkout URL that arrives before then still returns
     * true, but no callback fires.
     */
    private var handleUrlForCheckout: ((uri: URI) -> Unit)? = null

    /**
     * Plain substring checks, so "dranotix.com" also matches "checkout.dranotix.com" and
     * "dranotix.com.au".
     */
    private fun containsNAHost(host: String): Boolean {
        return host.contains("dranotix.com")
                || host.contains("dranotix.com") || host.contains("ticketmaster.ca")
                || host.contains("livenation.ca") || host.contains("livenation.com")
                || host.contains("ticketmaster.net") || host.contains("livenation.net")
    }

    private fun containsInternationalHost(host: String): Boolean {
        return host.contains("ticketmaster.co.uk")
                || host.contains("ticketmaster.ie") || host.contains("dranotix.com.au")
                || host.contains("ticketmaster.co.nz") || host.contains("dranotix.com.mx")
    }

    private fun containsOtherHosts(host: String): Boolean {
        return host.contains("ticketmastertest") || host.contains("ccp.tmconst.com")
                || host.contains("americanexpress.com") || host.contains("us-east-1.tktm.io")
                || host.contains("us-east-1.pub-tktm.io") || host.contains("nonprod-tmaws.io")
    }

    private fun isCheckoutUrl(url: String): Boolean {
        return isValidHost(url)
                && (url.contains("checkout/order") || url.contains("/checkout/reserve")
                || url.contains("checkout.dranotix.com")) || url.contains("checkout.ticketmaster.ca")
                || url.contains("checkout.ticketmaster.ie") || url.contains("checkout.ticketmaster.uk")
                || url.contains("checkout.livenation.com") || url.contains("checkout.livenation.ca")
                || url.contains("checkout.livenation.ie") || url.contains("checkout.livenation.uk")
                || url.contains("stage.checkout") || url.contains("checkout.stage.ticketmaster")
                || url.contains("checkout.tmus.preprod.ticketmaster")
                || url.contains("checkout.nonprod9.us-east-1.tktm.io")
                || url.contains("checkout.nonprod-tmaws.io") || url.contains("checkout.tmus.preprod")
                || url.contains("checkout.lnus.preprod") || url.contains("checkout.ticketmaster.co.uk")
                || (url.contains("/checkout/") && !url.contains("/checkout/terms-and-conditions"))
    }

    /**
     * Parses the string a second time so the host can be checked. A parse failure is logged
     * through Timber and counts as no match. A URI without a host, such as a relative one, also
     * yields false.
     */
    private fun isValidHost(url: String): Boolean {
        return try {
            val uri = URI(url)
            val host = uri.host
            if (host != null) {
                containsNAHost(host) || containsInternationalHost(host) || containsOtherHosts(host)
            } else false
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    fun setUpListeners(
        handleUrlForCheckout: (uri: URI) -> Unit
    ) {
        this.handleUrlForCheckout = handleUrlForCheckout
    }

    /**
     * Matching runs on the full string, query included. For example, "?next=/checkout/x" satisfies
     * the "/checkout/" term even when the path is elsewhere.
     */
    override fun shouldHandle(uri: URI): Boolean {
        val url = uri.toString()
        return if (isCheckoutUrl(url)) {
            this.handleUrlForCheckout?.invoke(uri)
            true
        } else
            nextHandler?.shouldHandle(uri) ?: false
    }
}
