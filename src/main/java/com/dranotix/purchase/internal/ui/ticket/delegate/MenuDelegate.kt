/*
 * Declares the ticket screen's menu contract: the UI reports menu clicks through the on…Clicked
 * methods, and results flow back as LiveData streams that the UI observes. setData supplies the
 * event and the offer URL, and setMenuListeners registers the host's optional callbacks. The two
 * updateMenuVisibility methods take the website configuration, and one of them also takes panel
 * items.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

internal interface MenuDelegate {
    val menuVisibility: MenuVisibility?
    var memberInfo: MemberInfo?
    val shareText: String

    val shareLiveData: LiveData<String>
    /**
     * These Unit streams carry no value, so observers respond to each emission as a signal rather
     * than reading data from it.
     */
    val refreshMenuLiveData: LiveData<Unit>
    val calendarLiveData: LiveData<Unit>
    val infoLiveData: LiveData<Unit>
    /**
     * Carries the panel item last clicked (onGEDPMenuItemClicked).
     */
    val gEDPMenuItemLiveData: LiveData<TMGEDPPanelItem>
    /**
     * Unlike the Unit signal streams above it, this stream carries a Boolean payload.
     */
    val favoriteLiveData: LiveData<Boolean>

    /**
     * onGEDPMenuItemClicked is the only click handler that takes an argument, and that item is
     * what gEDPMenuItemLiveData carries.
     */
    fun onShareMenuItemClicked()
    fun onCalendarMenuItemClicked()
    fun onInfoMenuItemClicked()
    fun onGEDPMenuItemClicked(item: TMGEDPPanelItem)
    fun onFavoriteMenuItemClicked()

    /**
     * The event and the URL that is shared with it.
     */
    fun setData(externalDiscoveryEvent: DiscoveryEvent, offerUrl: String)
    fun refreshMenu()
    /**
     * Only the configuration is required; implementations must handle any of the three listeners
     * being null.
     */
    fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        favoritesListener: TMPurchaseFavoritesListener?,
        createUserActionListener: TMPurchaseUserAnalyticsListener?,
        sharingListener: TMPurchaseSharingListener?
    )

    /**
     * Takes the same configuration as updateMenuVisibility plus a panel item list, which callers
     * may pass empty.
     */
    fun updateMenuVisibilityWithPanelItems(
        panelListItemList: List<PanelListItem>,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    )

    fun updateMenuVisibility(tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration)
}
