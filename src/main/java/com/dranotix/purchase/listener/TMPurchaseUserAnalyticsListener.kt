/*
 * Each callback takes the DiscoveryEvent being bought, so every report ties to one event. Ticket
 * selection reports its start and its end with a reason, checkout reports its end with a reason,
 * and a purchase carries its order. Every member is abstract, so an implementer writes all seven.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

/** What the user does on the ticket and checkout pages, reported to the host app. */
interface TMPurchaseUserAnalyticsListener {
    fun onTicketSelectionStarted(event: DiscoveryEvent)

    fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason)

    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)

    fun onMenuItemSelected(event: DiscoveryEvent, menuItem: TMGEDPPanelItem)

    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)

    /**
     * The order may hold only its id, every other field null, when checkout reported just a
     * success link.
     */
    fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder)

    fun onManageMyTicketsOpened(event: DiscoveryEvent)
}
