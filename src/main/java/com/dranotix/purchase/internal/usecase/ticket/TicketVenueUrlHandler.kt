/*
 * Stops the chain with false for any URI whose path contains "venue" and passes other URIs on. It
 * also holds the event and navigation listener given through setUpData.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

class TicketVenueUrlHandler(

) : TicketUrlBaseHandler() {
    private fun isVenue(uri: URI?): Boolean {
        // This is a plain substring test, so /venue/42 and /avenue/5 both match. An opaque URI
        // such as mailto:x has a null path and falls through to the next handler.
        return if (uri != null && uri.path != null && uri.path.contains("venue")) true else false
    }

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    fun setUpData(
        eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isVenue(uri)) {
            return false
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }
}
