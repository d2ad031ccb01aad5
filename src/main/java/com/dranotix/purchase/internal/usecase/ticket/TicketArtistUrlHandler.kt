/*
 * Ends the chain with false for any URI whose path contains "artist", and forwards every other URI
 * to nextHandler. setUpData only stores the event details and listener given to it.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketArtistUrlHandler : TicketUrlBaseHandler() {

    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var eventDetails: DiscoveryEvent? = null

    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isArtist(uri))
            false
        else
            nextHandler?.shouldHandle(uri) ?: false
    }

    private fun isArtist(uri: URI?): Boolean {
        // The test is case-sensitive and a plain substring check, so "/artists" matches but
        // "/Artist" does not. An opaque URI such as "mailto:x" has a null path and counts as not
        // an artist page.
        return (uri != null && uri.path != null && uri.path.contains("artist", false))
    }
}
