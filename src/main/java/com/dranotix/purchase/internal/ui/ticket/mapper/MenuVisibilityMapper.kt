package com.dranotix.purchase.internal.ui.ticket.mapper

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem

internal class MenuVisibilityMapper {

    /**
     * Returns null when no configuration is given. isWatchListDisabled is always the negation of
     * isWatchListEnabled, and accessibility is always off on this path.
     */
    fun fromPurchaseWebsiteConfiguration(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration?,
        isCalendarEnabledInEvent: Boolean
    ): MenuVisibility? {
        return tmPurchaseWebsiteConfiguration?.let {
            MenuVisibility(
                isWatchListDisabled = !it.watchListEnabled,
                isWatchListEnabled = it.watchListEnabled,
                hasEventInfo = it.showInfoToolbarButton,
                hasCalendar = isCalendarEnabledInEvent,
                hasAccessibility = false,
                hasShare = it.showShareToolbarButton
            )
        }
    }

    /**
     * Event info, calendar and accessibility come from panel ids, so an empty list turns all three
     * off. Watch list and share still follow the configuration.
     */
    fun fromPanelList(
        panelItemList: List<PanelListItem>,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
    ): MenuVisibility {
        return MenuVisibility(
            isWatchListDisabled = !tmPurchaseWebsiteConfiguration.watchListEnabled,
            isWatchListEnabled = tmPurchaseWebsiteConfiguration.watchListEnabled,
            hasEventInfo = panelItemList.any { it.id == TMGEDPPanelItem.EVENT_INFO.panelId },
            hasCalendar = panelItemList.any { it.id == TMGEDPPanelItem.CALENDAR.panelId },
            hasAccessibility = panelItemList.any { it.id == TMGEDPPanelItem.ACCESSIBILITY.panelId },
            hasShare = tmPurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }
}
