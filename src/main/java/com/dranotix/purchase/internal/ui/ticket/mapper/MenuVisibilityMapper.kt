/*
 * Builds MenuVisibility flags for the ticket screen menu from the purchase website configuration,
 * either on its own or together with a list of panel items. In both paths, favorites and bookmark
 * are opposite flags driven by watchListEnabled, and share follows showShareToolbarButton. The
 * panel path sets event info, calendar and accessibility by whether a panel with the matching
 * TMGEDPPanelItem id is present.
 */
package com.dranotix.purchase.internal.ui.ticket.mapper

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem

internal class MenuVisibilityMapper {

    /**
     * Returns null when no configuration is given. the favorites button shows when the watch list is
     * off, the bookmark when it is on, and accessibility is always off on this path.
     */
    fun fromPurchaseWebsiteConfiguration(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration?,
        isCalendarEnabledInEvent: Boolean
    ): MenuVisibility? {
        return tmPurchaseWebsiteConfiguration?.let {
            MenuVisibility(
                showFavorites = !it.watchListEnabled,
                showBookmark = it.watchListEnabled,
                showEventInfo = it.showInfoToolbarButton,
                showCalendar = isCalendarEnabledInEvent,
                showAccessibility = false,
                showShare = it.showShareToolbarButton
            )
        }
    }

    /**
     * Unlike fromPurchaseWebsiteConfiguration, this path requires a configuration and ignores
     * showInfoToolbarButton. Event info, calendar and accessibility come only from the panel list,
     * so an empty list turns all three off.
     */
    fun fromPanelList(
        panelItemList: List<PanelListItem>,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
    ): MenuVisibility {
        return MenuVisibility(
            showFavorites = !tmPurchaseWebsiteConfiguration.watchListEnabled,
            showBookmark = tmPurchaseWebsiteConfiguration.watchListEnabled,
            showEventInfo = panelItemList.any { it.id == TMGEDPPanelItem.EVENT_INFO.panelId },
            showCalendar = panelItemList.any { it.id == TMGEDPPanelItem.CALENDAR.panelId },
            showAccessibility = panelItemList.any { it.id == TMGEDPPanelItem.ACCESSIBILITY.panelId },
            showShare = tmPurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }
}
