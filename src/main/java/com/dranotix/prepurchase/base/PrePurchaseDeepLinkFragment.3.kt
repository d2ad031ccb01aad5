package com.dranotix.prepurchase.base

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import app.views.o
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, o {

    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var brandColor: Int = Color.parseColor("#121212")

    private var expandAppBar: Boolean = false

    private var isPageLoading: Boolean = false

    private lateinit var domain: String

    private var venueKeyPath: String? = null

    private var venueID: String? = null

    private var attractionID: String? = null

    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    private var isSearch = false
    private var isHome: Boolean = false

    private fun loadDiscoveryHome(market: TMMarketDomain) {
        setDomain(market)
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
        // Cleared in pageFinished, but only for non-category pages.
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "/",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun onActionPressed() {
        // Back first walks the web view history. Only at its start does the listener get the close
        // or back callback.
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // The hero is collapsed and the spinner shown before goBack, because the previous
            // page's finish handling will hide the spinner again.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        // The event ID is the path value after "event/". If it is missing, an error dialog is
        // shown instead of event details. The progress bar is hidden in both cases.
        val eventId = getPathValue(it.second, "event/") ?: ""
        val eventDetail = EventDetail(eventId, PrePurchaseSDK.currentMarketDomain.name)
        updateProgressBarVisibility(false)
        when {
            eventId.isNotEmpty() -> viewModel.openEventDetails(eventDetail)
            else ->
                displayErrorDialog(
                    Pair(
                        Exception(getString(R.string.could_not_load_event_details)),
                        DiscoveryAPIError.EventDetails
                    )
                )
        }
    }

    private fun loadCategoryPage(category: Category) {
        // Collapsed immediately with animation; expandAppBar records that the hero should be
        // expanded again.
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        val categoryPath = category.url.toString().substringAfter("$domain/")
        val uri = if (category.url != null) Uri.parse(category.url) else null
        val path = buildString {
            append(uri?.encodedPath)
            uri?.encodedQuery?.let {
                append("?")
                append(it)
            }
        }
        loadDiscoveryInterceptedUrl(path)
    }

    private fun loadDiscovery(
        detail: DiscoveryAbstractEntity,
    ) {
        binding.appbar.setExpanded(false, true)
        // A venue ID takes priority over the attraction ID. For example, venueKeyPath "/ca" and
        // venueID "12" give "/ca/venue/12", and a null key path gives "/venue/12".
        val urlPath = venueID?.let {
            "${venueKeyPath.orEmpty()}/venue/$it"
        } ?: "/artist/$attractionID"
        viewModel.setAbstractEntity(detail, urlPath)
        setUpAbstractHero(detail)
        expandAppBar = true
        when (detail) {
            is DiscoveryAttraction -> loadDiscoveryArtist(detail, brandColor)
            else -> loadDiscoveryVenue(detail, brandColor)
        }
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.getCurrentPage() ?: TMDiscoveryState.InterceptUrl
        )
    }

    private fun loadDiscoveryArtist(detail: DiscoveryAbstractEntity, brandColor: Int) {
        setBrandColor(brandColor)
        val attractionId: String? =
            detail.hostID ?: detail.discoveryID ?: attractionID
        // A path from the view model's current URL wins. An empty path counts as missing and falls
        // back to the built artist path.
        val path =
            viewModel.getCurrentURL()?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
                ?: "/artist/$attractionId"
        // When the web view already shows this attraction, nothing is reloaded and the finish
        // handling runs again on the current URL.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(attractionID.orEmpty()) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
        } else
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(path),
                TMDiscoveryState.BrowsingArtistDetailsPage
            )
    }

    private fun loadDiscoveryVenue(detail: DiscoveryAbstractEntity, brandColor: Int) {
        setBrandColor(brandColor)
        // Fallback order is entity host ID, then the configured entity's host ID, then discovery
        // ID. With none of these, the path becomes "/venue/".
        val veneuId: String =
            detail.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
                ?: detail.discoveryID
                ?: ""
        // Path order is current URL, then the entity's share URL, then the built venue path.
        var path =
            viewModel.getCurrentURL()?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
        if (path == null) {
            path =
                detail.shareURL?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
                    ?: "/venue/$veneuId"
        }
        // Skips reloading when the current URL already contains the resolved venue path.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(path) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
        } else {
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(path),
                TMDiscoveryState.BrowsingVenueDetailsPage
            )
        }
    }

    private fun pageFinished(it: String) {
        Timber.e("XXX- Finished Loading URL: $it")
        setMemberInfo()
        setTMLogoVisibility()
        checkIfNewId(it)
        // Category pages skip the finish handling: no progress-bar hide, analytics tracking,
        // history clearing or hero expansion.
        if (!checkIfCategoryPage(it)) {
            updateProgressBarVisibility(false)
            viewModel.onPageComplete(URL(it))
            binding.discoveryLayout.discoveryWebView.trackURL(it)
            shouldClearHistory()
            shouldExpandHero()
            isPageLoading = false
            // The counter grows on every finished non-category page. Location is pushed only on
            // the home screen once the count passes the limit, and then the count and payload are
            // always reset, even when nothing was sent.
            PrePurchaseSDK.apply {
                pageLoadCount++
                if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                    currentLocationPayload?.let { payload ->
                        Timber.e(
                            "XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $payload"
                        )
                        // A blank payload or an international market still consumes the pending
                        // payload; it is cleared below without being sent.
                        if (!payload.isBlank() && !isInternational(currentMarketDomain)) {
                            binding.discoveryLayout.discoveryWebView.updateLocation(payload)
                            Timber.e(
                                "XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: $currentMarketDomain"
                            )
                        }
                    }
                    pageLoadCount = 0
                    currentLocationPayload = null
                }
            }
        }
    }

    private fun loginLauncherResult(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // A result without token data still counts as success, using a default
                // AccessTokenData.
                val accessTokenData =
                    it.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                        ?: AccessTokenData()
                viewModel.onLoginSuccess(accessTokenData)
                Timber.e("Login success")
            }
            // Result codes other than OK and CANCELED are ignored.
            Activity.RESULT_CANCELED -> {
                Timber.e("Login Failed/Canceled")
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    private fun removeObservers() {
        viewModel.run {
            // Every observer is bound to viewLifecycleOwner, so this must run while that owner is
            // still available.
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
            cookiesSetLiveData.removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            openLoginLiveData.removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    private fun retainSpecialParams(attractionPath: String): String {
        return TMUrlBuilder(attractionPath)
            .apply {
                // Discrete and sub-channel IDs are added only when non-empty, checked before
                // trimming.
                tmPrePurchaseWebsiteConfiguration.discreteId?.let { discreteID ->
                    if (discreteID.isNotEmpty()) addDiscreteId(discreteID.trim())
                }
                // The origin ID is added only when both the ID and its parameter name are set.
                tmPrePurchaseWebsiteConfiguration.originId?.let { originId ->
                    tmPrePurchaseWebsiteConfiguration.originIdParamName?.let { originIdParameterName
                        ->
                        addOriginId(originIdParameterName.trim(), originId.trim())
                    }
                }
                tmPrePurchaseWebsiteConfiguration.subChannelId?.let { subChannelId ->
                    if (subChannelId.isNotEmpty()) addSubChannelId(subChannelId.trim())
                }
                tmPrePurchaseWebsiteConfiguration.additionalURLParameters
                    .takeIf { it.isNotEmpty() }
                    ?.let { urlParams -> addAdditionalURLParameters(urlParams) }
            }
            .build()
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)

        // Favorite shows only inside the host app and never on home or search pages.
        val showFavorite: Boolean =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            showFavorite,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun retrieveEntityDetails(key: String) {
        val abstractEntity = viewModel.getAbstractEntity(key)
        // The custom domain is applied before either branch, so both paths load against it.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )
        // A cached entity is reused only for the current market. A null or other-market entity
        // triggers a fresh details fetch.
        if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(abstractEntity, key)
        } else getDiscoveryDetails()
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }
}
