/*
 * Builds the ticket-selection URL string by handing the same five arguments, unchanged, to one of
 * two URL builders and returning the builder's result through toString(). The US and CA host types
 * go to ccpUrl, and every other host type goes to iccpUrl.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl

internal class GetTicketSelectionUrlUseCase(
    private val ccpUrl: CCPUrl,
    private val iccpUrl: ICCPUrl
) {
    fun getUrl(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        hostID: String?,
        interceptedPath: String? = null
    ): String {
        // The choice comes from tmPurchaseWebsiteConfiguration.hostType, not from the
        // tmMarketDomain argument, so the two can differ. For example, a non-US market domain
        // paired with a CA host type still goes to ccpUrl.
        return when (tmPurchaseWebsiteConfiguration.hostType) {
            TMMarketDomain.US, TMMarketDomain.CA -> {
                ccpUrl.build(
                    tmMarketDomain,
                    tmPurchase,
                    tmPurchaseWebsiteConfiguration,
                    hostID,
                    interceptedPath
                ).toString()
            }

            else -> {
                iccpUrl.build(
                    tmMarketDomain,
                    tmPurchase,
                    tmPurchaseWebsiteConfiguration,
                    hostID,
                    interceptedPath
                ).toString()
            }
        }
    }
}
