/*
 * Menu contract for a discovery entity page. It takes optional listeners and a website
 * configuration, and it exposes LiveData streams for the entity, favorite state, menu visibility,
 * search and share. Search, share and favorite clicks are turned into updates on those streams.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

interface MenuDelegate {
    fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    )

    /**
     * These flags choose the page type that getTMPageType reports and change how sharing builds
     * its event.
     */
    var isCGP: Boolean
    var isCDP: Boolean

    val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>
    val discoveryAbstractData: DiscoveryAbstractEntity?
    val favoriteLiveData: LiveData<Boolean>
    val menuVisibilityLiveData: LiveData<Boolean>
    fun updateMenuVisibility(isVisible: Boolean)
    fun getMenuVisibility(): MenuVisibility?

    val searchLiveData: LiveData<Unit>
    val shareLiveData: LiveData<ShareEvent>
    val shareText: String

    fun getTMPageType(): TMPageType
    /**
     * Supplies the entity that later share and favorite clicks act on, together with its URL.
     */
    fun setDiscoveryAbstractData(discoveryAbstractEntity: DiscoveryAbstractEntity, url: String)
    fun onSearchItemClicked()
    fun onShareMenuItemClicked()
    fun onFavoriteMenuItemClicked()
}
