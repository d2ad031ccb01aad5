/*
 * Holds the state of a ticket page's toolbar and panel menu, and turns menu clicks into LiveData
 * signals and listener calls. setMenuListeners stores the site configuration and the optional
 * favorites, analytics and sharing listeners, and computes menuVisibility through the mapper.
 * setData then supplies the current event and share URL and seeds the favorite state. Click
 * handlers read the stored event, so before setData they report no analytics and change no
 * favorite or share state. Favorite changes come back through callbacks that the favorites
 * listener invokes, and those callbacks set the favorite LiveData.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import androidx.lifecycle.MutableLiveData

/**
 * The mapper is the only collaborator injected here; listeners and configuration arrive later
 * through setMenuListeners.
 */
internal class MenuDelegateImpl constructor(
    private val menuVisibilityMapper: MenuVisibilityMapper
) : MenuDelegate {

    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val _gEDPMenuItemLiveData = MutableLiveData<TMGEDPPanelItem>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val refreshMenuMutableLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val infoMutableLiveData = MutableLiveData<Unit>()
    private val calendarMutableLiveData = MutableLiveData<Unit>()
    /**
     * Null until setData; every analytics, favorite and share path is skipped while it is null.
     */
    private var discoveryEvent: DiscoveryEvent? = null
    /**
     * Appended after a single space to the share text, so an empty value leaves a trailing space.
     */
    private var shareUrl: String = ""
    /**
     * Null until setMenuListeners or one of the update methods runs; refreshMenu then has nothing
     * to modify.
     */
    override var menuVisibility: MenuVisibility? = null
        private set
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPurchaseSharingListener? = null
    /**
     * Passed as the calendar flag to the mapper by setMenuListeners and updateMenuVisibility.
     */
    private var showCalendar: Boolean = false
    private var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration? = null
    /**
     * Forwarded, possibly null, to every favorites listener call.
     */
    override var memberInfo:MemberInfo? = null
    private var panelItemList:List<PanelListItem>? = null

    override val calendarLiveData: LiveData<Unit> get() = calendarMutableLiveData

    override val favoriteLiveData: LiveData<Boolean> get() = favoriteMutableLiveData

    override val gEDPMenuItemLiveData: LiveData<TMGEDPPanelItem> get() = _gEDPMenuItemLiveData
    override val infoLiveData: LiveData<Unit> get() = infoMutableLiveData

    override val refreshMenuLiveData: LiveData<Unit> get() = refreshMenuMutableLiveData

    override val shareLiveData: LiveData<String> get() = shareMutableLiveData

    /**
     * Falls back to an empty string when there is no event or no sharing listener.
     */
    override val shareText: String get() = discoveryEvent?.let {
        tmPurchaseSharingListener?.getShareTextForEvent(
            it
        )
    } ?: ""

    /**
     * The calendar signal fires even without an event; only the analytics call needs one.
     */
    override fun onCalendarMenuItemClicked() {
        calendarMutableLiveData.value = Unit
        discoveryEvent?.let { event ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                event, TMGEDPPanelItem.CALENDAR
            )
        }
    }

    /**
     * Toggles the favorite: if the listener reports the event as a favorite it is removed,
     * otherwise added. For an event already in favorites, onEventRemovedFromFavorites is called
     * and, once it invokes onFavoriteRemovedFromHandleClick, favoriteLiveData becomes false.
     * Without a favorites listener nothing changes.
     */
    override fun onFavoriteMenuItemClicked() {
        discoveryEvent?.let { event ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                event, TMGEDPPanelItem.FAVORITE
            )
            tmPurchaseFavoritesListener?.let { listener ->
                when (listener.isEventInFavorites(event, memberInfo)) {
                    true -> {
                        listener.onEventRemovedFromFavorites(
                            event,
                            memberInfo,
                            ::onFavoriteRemovedFromHandleClick
                        )
                    }
                    false -> listener.onEventAddedInFavorites(
                        event,
                        memberInfo,
                        ::onFavoriteAddedFromHandleClick
                    )
                }
            }
        }
    }

    /**
     * Analytics are reported first for every item, then the share or favorite action runs, and the
     * item is published last so observers see any new share value first. Other items only get
     * analytics and the emission.
     */
    override fun onGEDPMenuItemClicked(panelItem: TMGEDPPanelItem) {
        handleMenuItemClickAnalytics(panelItem)
        when (panelItem) {
            TMGEDPPanelItem.SHARE -> handleShareClick()
            TMGEDPPanelItem.FAVORITE -> handleFavoriteClick()
            else -> { }
        }
        _gEDPMenuItemLiveData.value = panelItem
    }

    override fun onInfoMenuItemClicked() {
        infoMutableLiveData.value = Unit
        discoveryEvent?.let { event ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                event, TMGEDPPanelItem.EVENT_INFO
            )
        }
    }

    /**
     * With share text "Great show" and URL "u" this emits "Great show u"; with no sharing listener
     * it emits " u".
     */
    override fun onShareMenuItemClicked() {
        discoveryEvent?.let { event ->
            shareMutableLiveData.value =
                (tmPurchaseSharingListener?.getShareTextForEvent(event) ?: "") + " " + shareUrl
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                event, TMGEDPPanelItem.SHARE
            )
        }
    }

    /**
     * postValue lets callers use a background thread; several posts before dispatch reach
     * observers as one. A missing configuration turns the calendar off.
     */
    override fun refreshMenu() {
        menuVisibility?.showCalendar =
            tmPurchaseWebsiteConfiguration?.showCalendarToolbarButton ?: false
        // Observers are signalled even when menuVisibility is null.
        refreshMenuMutableLiveData.postValue(Unit)
    }

    /**
     * Uses postValue for the favorite state; with no favorites listener the favorite LiveData
     * keeps its previous value.
     */
    override fun setData(discoveryEvent: DiscoveryEvent, url: String) {
        this.discoveryEvent = discoveryEvent
        shareUrl = url
        tmPurchaseFavoritesListener?.let { listener ->
            when (listener.isEventInFavorites(discoveryEvent, memberInfo)) {
                true -> {
                    favoriteMutableLiveData.postValue(true)
                }
                false -> favoriteMutableLiveData.postValue(false)
            }
        }
    }

    /**
     * The configuration stored here is the one refreshMenu reads later.
     */
    override fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseSharingListener = tmPurchaseSharingListener
        menuVisibility =
            menuVisibilityMapper.fromPurchaseWebsiteConfiguration(
                tmPurchaseWebsiteConfiguration,
                showCalendar
            )
    }

    /**
     * Recomputes visibility without replacing the stored configuration, so refreshMenu still reads
     * the one from setMenuListeners.
     */
    override fun updateMenuVisibility(tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration) {
        menuVisibility =
            menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPurchaseWebsiteConfiguration,showCalendar)
    }

    /**
     * Replaces menuVisibility with the panel-list mapping; the stored configuration is again left
     * unchanged.
     */
    override fun updateMenuVisibilityWithPanelItems(
        panelItemList: List<PanelListItem>,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) {
        this.panelItemList = panelItemList
        menuVisibility = menuVisibilityMapper.fromPanelList(
            panelItemList,
            tmPurchaseWebsiteConfiguration
        )
    }

    /**
     * Same toggle as onFavoriteMenuItemClicked but with the menu callbacks and no analytics, since
     * onGEDPMenuItemClicked has already reported the click.
     */
    private fun handleFavoriteClick() {
        discoveryEvent?.let { event ->
            tmPurchaseFavoritesListener?.let { listener ->
                when (listener.isEventInFavorites(event, memberInfo)) {
                    true -> {
                        listener.onEventRemovedFromFavorites(
                            event,
                            memberInfo,
                            ::onFavoriteRemovedFromMenu
                        )
                    }
                    false -> listener.onEventAddedInFavorites(
                        event,
                        memberInfo,
                        ::onFavoriteAddedFromMenu
                    )
                }
            }
        }
    }

    private fun handleMenuItemClickAnalytics(panelItem: TMGEDPPanelItem) {
        discoveryEvent?.let { event ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(event, panelItem)
        }
    }

    /**
     * Builds the same string as onShareMenuItemClicked but leaves analytics to
     * handleMenuItemClickAnalytics.
     */
    private fun handleShareClick() {
        discoveryEvent?.let { event ->
            shareMutableLiveData.value =
                (tmPurchaseSharingListener?.getShareTextForEvent(event) ?: "") + " " + shareUrl
        }
    }

    /**
     * Sets true whatever the argument says and raises the global FavoritesStateUtil flag; setting
     * value requires the main thread.
     */
    private fun onFavoriteAddedFromMenu(isInFavorites: Boolean) {
        favoriteMutableLiveData.value = true
        FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = true
    }

    /**
     * Sets false whatever the argument says; removal does not touch the FavoritesStateUtil flag.
     */
    private fun onFavoriteRemovedFromMenu(isAdded: Boolean) {
        favoriteMutableLiveData.value = false
    }

    /**
     * Same effect as onFavoriteAddedFromMenu, reached from onFavoriteMenuItemClicked.
     */
    private fun onFavoriteAddedFromHandleClick(isInFavorites: Boolean) {
        favoriteMutableLiveData.value = true
        FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = true
    }

    /**
     * Same effect as onFavoriteRemovedFromMenu, reached from onFavoriteMenuItemClicked.
     */
    private fun onFavoriteRemovedFromHandleClick(isAdded: Boolean) {
        favoriteMutableLiveData.value = false
    }
}
