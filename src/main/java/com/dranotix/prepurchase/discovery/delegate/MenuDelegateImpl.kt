/*
 * Implements the menu contract by keeping the current entity, the listeners and the page-type
 * flags as mutable state. Results are published through private MutableLiveData exposed read-only.
 * setDiscoveryAbstractData posts an initial favorite state only when a favorites listener is
 * already set, so calling setMenuListeners first matters. Every update uses postValue, so callers
 * may be on any thread and observers receive the value later on the main thread.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper

import timber.log.Timber

import androidx.lifecycle.MutableLiveData
internal class MenuDelegateImpl(private val menuVisibilityMapper: MenuVisibilityMapper) :
    MenuDelegate {

    /**
     * Derived from the website configuration by the mapper in setMenuListeners, and null until
     * that call.
     */
    private var menuVisibility: MenuVisibility? = null

    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPrePurchaseSharingListener? = null
    private var tmPurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null

    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val shareMutableLiveData = MutableLiveData<ShareEvent>()
    private val searchMutableLiveData = MutableLiveData<Unit>()
    private val menuVisibilityMutableLiveDate = MutableLiveData<Boolean>()

    private val abstractEntityMutableLiveData =
        MutableLiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>()
    override val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> =
        abstractEntityMutableLiveData

    private var discoveryAbstractEntity: DiscoveryAbstractEntity? = null
    override val discoveryAbstractData: DiscoveryAbstractEntity?
        get() = discoveryAbstractEntity

    override val favoriteLiveData: LiveData<Boolean>
        get() = favoriteMutableLiveData
    override val menuVisibilityLiveData: LiveData<Boolean>
        get() = menuVisibilityMutableLiveDate
    override val searchLiveData: LiveData<Unit>
        get() = searchMutableLiveData
    override val shareLiveData: LiveData<ShareEvent>
        get() = shareMutableLiveData

    override var isCDP: Boolean = false
    override var isCGP: Boolean = false

    private var shareUrl: String = ""

    override fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    ) {

        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration

        tmPurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        tmPurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        tmPurchaseSharingListener = tmPrePurchaseSharingListener

        // Recomputed on every call, so passing a new configuration also replaces the visibility
        // settings.
        menuVisibility =
            menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPrePurchaseWebsiteConfiguration)
    }

    override fun updateMenuVisibility(isVisible: Boolean) {
        // postValue allows updates off the main thread. Several posts made before dispatch deliver
        // only the last value.
        menuVisibilityMutableLiveDate.postValue(isVisible)
    }

    override fun getMenuVisibility() = menuVisibility

    /**
     * Empty when no entity is set, when no sharing listener is present, or when the listener
     * returns null.
     */
    override val shareText: String
        get() = discoveryAbstractEntity?.let { discoveryAbstractEntity ->
            tmPurchaseSharingListener?.getShareTextForArtistOrVenue(discoveryAbstractEntity)
        }.orEmpty()

    /**
     * isCGP is checked first, so with both flags true the page is CityGenreDetail, and with
     * neither it is Default.
     */
    override fun getTMPageType(): TMPageType =
        when {
            isCGP -> TMPageType.CityGenreDetail
            isCDP -> TMPageType.CityDetail
            else -> TMPageType.Default
        }

    /**
     * Analytics are reported before the toggle. The current favorite state decides the direction:
     * a favorite entity is removed and the negated result is posted (removed true posts false);
     * otherwise the entity is added and the add result is posted as is.
     */
    override fun onFavoriteMenuItemClicked() {
        discoveryAbstractEntity?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                menuItem = TMPrePurchaseMenuItem.FavoriteButton,
                discoveryAbstractEntity = it
            )
            tmPurchaseFavoritesListener?.let { listener ->
                Timber.e("XXX-MenuDelegateImpl onFavoriteMenuItemClicked favorites listener applied")
                if (listener.isAbstractEntityInFavorites(event = it)) {
                    listener.onAbstractEntityRemovedFromFavorites(it) { removed ->
                        favoriteMutableLiveData.postValue(!removed)
                    }
                } else {
                    listener.onAbstractEntityAddedInFavorites(it) { added ->
                        favoriteMutableLiveData.postValue(added)
                    }
                }
            }
        }
    }

    override fun onSearchItemClicked() {
        searchMutableLiveData.postValue(Unit)
    }

    /**
     * City pages (CDP or CGP) share text fetched with a null entity and carry the page type. Other
     * pages need an entity and share it together with its text.
     */
    override fun onShareMenuItemClicked() {
        when {
            isCDP || isCGP -> {
                val sharingText =
                    tmPurchaseSharingListener?.getShareTextForArtistOrVenue(null)
                val params = ShareEvent(
                    shareText = sharingText,
                    pageType = getTMPageType()
                )

                shareMutableLiveData.postValue(params)
            }
            else -> {
                discoveryAbstractEntity?.let {
                    // With share text "Go see X" and URL u the result is "Go see X  u", with two
                    // spaces between them. Without text, the result is only the URL.
                    val stringBuilder = StringBuilder()

                    val sharingText =
                        tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it)

                    sharingText?.let {
                        stringBuilder.append(it)
                        stringBuilder.append("  ")
                    }
                    stringBuilder.append(discoveryAbstractEntity?.shareURL)

                    val params =
                        ShareEvent(
                            shareText = stringBuilder.toString(),
                            entity = it
                        )

                    shareMutableLiveData.postValue(params)
                }

            }
        }

    }

    override fun setDiscoveryAbstractData(
        discoveryAbstractEntity: DiscoveryAbstractEntity,
        url: String
    ) {
        // The entity is posted first, then its favorite state if a favorites listener exists, and
        // only then stored for later clicks and shareText.
        abstractEntityMutableLiveData.postValue(SingleLiveDataValue(discoveryAbstractEntity))
        tmPurchaseFavoritesListener?.let {
            // Checked synchronously here, unlike add and remove, which answer through callbacks.
            val result = it.isAbstractEntityInFavorites(discoveryAbstractEntity)
            favoriteMutableLiveData.postValue(result)
        }

        this.discoveryAbstractEntity = discoveryAbstractEntity
        this.shareUrl = url

    }
}
