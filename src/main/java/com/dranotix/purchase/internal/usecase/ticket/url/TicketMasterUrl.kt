package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import java.net.URI

/**
 * Builds the ticket-selection page URI of an event for one kind of site (CCP for North America,
 * ICCP for the international markets).
 */
internal interface TicketMasterUrl {
    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        discoveryID: String?,
        interceptedPath: String?
    ): URI
}
