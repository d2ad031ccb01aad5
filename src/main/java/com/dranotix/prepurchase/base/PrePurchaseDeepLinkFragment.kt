package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.getAccessToken
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.internal.extensions.clearAllQueryParameters
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.isCGP
import com.dranotix.prepurchase.util.isCGPUrl
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.util.venueCodeString
import com.dranotix.prepurchase.util.venueSystemID
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import androidx.core.graphics.Insets
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.BitmapImageViewTarget
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import timber.log.Timber

/**
 * As LocationUpdate it receives device locations from PrePurchaseSDK in onLocationReceived, and as
 * MenuProvider it supplies the favorite and share items once setUpMenu registers it with the host
 * activity.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    // ******** Variables ********
    private var brandName = ""

    /**
     * Drawable resource id for the toolbar icon on the home page; setupToolbarHome falls back to
     * R.drawable.tm_menu when it is null.
     */
    private var homeActionDrawable: Int? = null

    /**
     * Assigned in onCreateView and set back to null at the end of cleanUpLayoutListeners.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    /**
     * Throws a NullPointerException outside the onCreateView to onDestroyView window;
     * setWebViewTopMargin reads _binding directly so that it does nothing instead.
     */
    internal val binding
        get() = _binding!!

    /**
     * Captured in prepareFavoriteOptionsMenu; until the menu is prepared it is null and
     * updateFavoriteMenu does nothing.
     */
    private var favoriteMenu: MenuItem? = null

    private var shareMenu: MenuItem? = null

    /**
     * Built asynchronously in setupViewModel; stays null when no authentication params were passed
     * or the build fails, and setMemberInfo then reports a logged-out state to the web view.
     */
    private var tmAuthentication: TMAuthentication? = null

    /**
     * Created in getExtras from Koin only when TMAuthenticationParams is present in the arguments.
     */
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    private var tmAuthenticationParams: TMAuthenticationParams? = null

    /**
     * One-shot flag: set when a detail, category or review page is loaded, then consumed by
     * shouldExpandHero on the next page finish, which expands the hero and resets it.
     */
    private var expandAppBar: Boolean = false

    /**
     * One-shot flag consumed by shouldClearHistory on the next page finish; set on market changes
     * and home intercepts so the back button cannot return to pages of the previous market or
     * flow.
     */
    var clearHistory = false

    /**
     * Created in getExtras with the discovery API key and host type, so it must not be read before
     * onCreate has run.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    private lateinit var tmPrePurchase: TMPrePurchase

    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null

    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    /**
     * Null means no country configuration was supplied; every visibility check compares
     * isCountrySelectorEnabled to true, so null hides the selector.
     */
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? =
        null

    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null

    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null

    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null

    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

    /**
     * Created in setupCountrySelector to refresh the flag background from the current market when
     * the drop-down is clicked; cleared in cleanUpLayoutListeners.
     */
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null

    private var firstLaunch: Boolean = true

    /**
     * $appID specifies the application id.
     */
    private var appID: String? = null

    /**
     * $appInstallerID specifies the application installer id.
     */
    private var appInstallerID: String? = null

    /**
     * Host of the discovery site in use; set in setDomain and used with substringAfter("$domain/")
     * to turn full URLs into host-relative paths.
     */
    private lateinit var domain: String

    /**
     * Set in getExtras and normalized to begin with "/"; getDiscoveryDetails loads it only when
     * neither an attraction nor a venue id is known.
     */
    private var deepLinkPath: String? = null

    /**
     * Starting value only; getExtras replaces it with the configured brand color or the status bar
     * color resource. It tints the progress bar, the status bar and the non-home toolbar.
     */
    private var brandColor: Int = Color.parseColor("#121212")

    /**
     * Held so cleanUpLayoutListeners can remove the exact listener that setCollapsableListener
     * added.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Top status bar inset added to the toolbar height by the Default margin mode; null adds
     * nothing.
     */
    private var statusBarInsets: Insets? = null

    private var mActionBarBackgroundDrawable: Drawable? = null

    private var mBrandHomeAsUpIndicator: Drawable? = null

    /**
     * Set when an identity URL is intercepted; cookiesSetLiveData then reloads the page once
     * instead of only updating the login status.
     */
    private var reloadPage = false

    /**
     * Set to an empty string in getExtras when the configuration has none; passed to
     * getCategoryPage with classificationId.
     */
    var categoryId: String? = null

    /**
     * True on search results; prepareFavoriteOptionsMenu and onResume hide or skip the favorite
     * state when it is set.
     */
    private var isSearch = false

    var classificationId: String? = null

    /**
     * Id of the artist page shown; the branches in checkIfNewId and getLegacyID that set it also
     * clear the venue fields, and cleanUpHero clears all four entity fields.
     */
    private var attractionID: String? = null

    /**
     * Id of the venue page shown; with venueKeyPath it forms the cache key
     * "<venueKeyPath>/venue/<venueID>" used by getDiscoveryDetails and loadDiscovery.
     */
    private var venueID: String? = null

    private var venueCode: String? = null

    /**
     * Glide target for the hero image, rebuilt per entity by setHeroGlideTarget or
     * setUpCategoryHeroTarget; the hero loads cast it to BitmapImageViewTarget, so one of those
     * must run before them.
     */
    private var heroTarget: BitmapImageViewTarget? = null

    /**
     * Koin resolves the view model under the "DeeplinkViewModel" qualifier.
     */
    private val viewModel: DeepLinkViewModel by viewModel(qualifier = named("DeeplinkViewModel"))

    /**
     * True while the discovery home is shown; it drives the logo, the country selector, the
     * favorite menu and whether the error dialog navigates back.
     */
    private var isHome = true

    /**
     * Part of a venue URL after the host, used as the prefix of the venue cache key; for example,
     * with domain D, a URL D/x/venue/9 gives "x/venue/9".
     */
    private var venueKeyPath: String? = null

    /**
     * RequestManager comes from Koin, created lazily under a synchronized lock on first use.
     */
    private val glide by inject<RequestManager>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    /**
     * True from PageStarted or loadDiscoveryHome until pageFinished; while it is set,
     * onLocationJsonChanged keeps the payload pending instead of pushing it into a loading page.
     */
    private var isPageLoading: Boolean = false

    /**
     * When true, the next location observed in onLocationValueChanged is swallowed and the flag
     * cleared; market changes set it back to true.
     */
    var isFirstLocationJSCallBack: Boolean = true

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; results go to loginLauncherResult.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Receives the result of the login activity launched from loginRequestData.
        loginLauncherResult(it)
    }

    /**
     * Only released in cleanUpLayoutListeners, where onDestroy is called and the reference
     * dropped.
     */
    private var dropDown: TMPrePurchaseDropDown? = null

    companion object {
        /**
         * Returns an instance without arguments, but getExtras calls requireArguments, so the
         * caller must set an arguments Bundle before the fragment is created or onCreate throws.
         */
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }

        /**
         * The key for the specific entity id
         */
        private const val KEY_ARTIST_ID = "artist_id"

        private const val KEY_VENUE_ID = "VENUE_ID"
    }

    /**
     * Titles longer than 30 characters use 24sp, all others 32sp; for example a 31-character name
     * gets 24sp and a null title counts as length 0.
     */
    private fun adjustTitleMargin(title: String?) {
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)

        // The elvis binds tighter than the comparison, so this reads (title?.length ?: 0) > 30.
        val isTwoRowTitle = title?.length ?: 0 > 30
        val textSize = if (isTwoRowTitle) 24.0F else 32.0F
        binding.collapsingHero.tvHeroTitle.textSize = textSize
    }

    /**
     * Check whether the header should be visible or not based on the page is being navigated
     */
    private fun checkIfCategoryPage(url: String): Boolean {
        // Only the category state is handled; any other page returns false so pageFinished runs
        // its full completion.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            // Queues the hero expansion for shouldExpandHero once the page has finished.
            expandAppBar = true

            // With no category loaded yet, the fetch is started and true is returned so that
            // pageFinished skips its remaining steps (progress bar, history, hero, page counter)
            // for this finish.
            if (viewModel.category == null) {
                lifecycleScope.launch {
                    viewModel.getCategoryPage(
                        url,
                        categoryId ?: "",
                        classificationId ?: ""
                    )
                }
                return true
            }

            // Analytics for a category that is already loaded, keyed by the finished URL.
            viewModel.category?.let { viewModel.trackCategory(it, url) }

            // The hero is only redrawn when the view model resolves a category for this URL; a
            // null result leaves the header unchanged.
            viewModel.getCategory(url)?.let {
                adjustTitleMargin(it.fullCityName ?: it.name)
                setUpCategoryHeroTarget(it)
                setUpCategoryHero(it)
            }
        }

        return false
    }

    /**
     * Check whether the new ID has been found based on the URL be navigated
     */
    private fun checkIfNewId(url: String) {
        // A URL without an id yields an empty string, which both branches below ignore.
        val idFromUrl = url.getIDFromURL() ?: ""
        if (url.isVenue()) {
            // Acts only when the venue id changes, so repeated finishes on the same venue do not
            // refetch details.
            if (venueID != idFromUrl && idFromUrl.isNotEmpty()) {
                attractionID = null
                venueID = idFromUrl
                venueCode = url.extractSecondToLastPath()
                // When the domain is not found, substringAfter returns the whole URL as the key
                // path.
                venueKeyPath = url.substringAfter("$domain/", url)
                // Builds the same "<keyPath>/venue/<id>" key as getDiscoveryDetails and
                // loadDiscovery, so the entity cache is hit on the same key.
                retrieveEntityDetails("${venueKeyPath}/venue/$idFromUrl")
            }
        } else if (url.isAttraction()) {
            // Same change test for artists; the venue fields are cleared so getDiscoveryDetails
            // builds an artist key.
            if (idFromUrl != attractionID && idFromUrl.isNotEmpty()) {
                venueID = null
                venueCode = null
                attractionID = idFromUrl
                retrieveEntityDetails("/artist/$idFromUrl")
            }
        }
    }

    /**
     * Clearing the ids makes the next detail URL count as new in checkIfNewId, and the hero text
     * and image are blanked before the app bar collapses.
     */
    private fun cleanUpHero() {
        attractionID = null
        venueID = null
        venueCode = null
        venueKeyPath = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    /**
     * errorDialog comes from BaseFragment and is dismissed and cleared again in onPause.
     */
    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog =
            showErrorDialog(
                message.second.name,
                R.string.sorry,
                R.string.error_retrieving_data,
                R.string.tm_ok,
                message.first.message,
                { dialog, _ ->
                    dialog.dismiss()
                    // Event detail errors only dismiss the dialog; other errors go back through
                    // onActionPressed when the user is off the home page, which closes the SDK if
                    // there is no web history.
                    if (message.second.code != DiscoveryAPIError.EventDetails.code) {
                        if (!isHome) {
                            onActionPressed()
                        }
                    }
                }
            )
        errorDialog?.show()
    }

    /**
     * Tears down in dependency order: Glide requests and the offset listener first, then the
     * drop-down, then the web view's clients and JavaScript interface before it is destroyed, and
     * finally the binding is nulled so later binding reads throw.
     */
    private fun cleanUpLayoutListeners() {
        // Cancels pending hero loads so their callbacks cannot write into views that are being
        // removed.
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()

        dropDown?.onDestroy()
        dropDown = null

        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null

        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)

        binding.discoveryLayout.discoveryWebView.let {
            it.setWebChromeClient(null)
            it.destroyClient()
            // Removes the interface under the same name setupWebView added it with.
            it.removeJavascriptInterface(viewModel.javascriptInterfaceName)
            it.removeAllViews()
            it.destroy()
        }

        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()

        binding.mainContent.removeAllViews()

        // Must stay last, since every step above reads views through binding.
        _binding = null
    }

    /**
     * Resolves the current entity: a cached entity is applied through updateCurrentAbstractEntity,
     * otherwise the attraction is fetched, then the venue, then the deep link path is loaded, and
     * with none of these it returns without loading anything.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            // Switches to the transparent detail toolbar before any data arrives.
            setToolbarNotHome(true)
            // A venue id wins over an attraction id in the key; the key formats match checkIfNewId
            // and loadDiscovery.
            val domainPath = if (venueID != null) {
                "${venueKeyPath ?: ""}/venue/${venueID}"
            } else {
                "/artist/${attractionID}"
            }

            val fdpEntity = viewModel.getAbstractEntity(domainPath)

            if (fdpEntity == null) {
                // Attraction is tried before venue, so if both ids were set the artist data would
                // be fetched.
                if (attractionID.isNullOrEmpty().not()) {
                    viewModel.fetchAttractionData(attractionID ?: "")
                } else if (venueID.isNullOrEmpty().not()) {
                    viewModel.fetchVenueData(venueID ?: "", venueCode ?: "")
                } else if (deepLinkPath.isNullOrEmpty()) {
                    Timber.e("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
                    return@launch
                } else {
                    // Adds the configured tracking parameters before the deep link is loaded as
                    // BrowsingDeepLink.
                    val retrievedDeepLink = retainSpecialParams(deepLinkPath ?: "")
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(retrievedDeepLink, TMDiscoveryState.BrowsingDeepLink)
                }
            } else {
                viewModel.updateCurrentAbstractEntity(fdpEntity, domainPath)
            }
        }
    }

    /**
     * Reads the launch arguments in onCreate; a missing TMPrePurchase or
     * TMPrePurchaseWebsiteConfiguration throws TmInvalidConfigurationException, while the
     * authentication params and country configuration are optional and may be null.
     */
    private fun getExtras() {
        tmPrePurchase = requireArguments().parcelable(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().parcelable(TMPrePurchaseWebsiteConfiguration::class.java.name)
                ?: throw TmInvalidConfigurationException()
        // Koin builds the discovery API with the API key and host type as parameters.
        tmDiscoveryAPI = get {
            parametersOf(
                tmPrePurchase.discoveryAPIKey,
                tmPrePurchaseWebsiteConfiguration.hostType
            )
        }
        tmDiscoveryAPI.setContext(requireContext())
        tmAuthenticationParams = requireArguments().parcelable(TMAuthenticationParams::class.java.name)
        if (tmAuthenticationParams != null) {
            tmAuthenticationBuilder = get { parametersOf(tmAuthenticationParams) }
        }
        tmPrePurchaseCountryConfiguration =
            requireArguments().parcelable(TMPrePurchaseCountryConfiguration::class.java.name)
        // Hands the possibly null country configuration to CountrySelectorUtils for flag lookups.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // The configured entity picks the starting page: none means discovery home, a venue means
        // venue details, an attraction means artist details.
        tmPrePurchaseWebsiteConfiguration.abstractEntity.also {
            when (it) {
                null -> {
                    viewModel.currentPage = TMDiscoveryState.BrowsingDiscovery
                }
                is DiscoveryVenue -> {
                    with(viewModel) { currentPage = TMDiscoveryState.BrowsingVenueDetailsPage }
                    with(it) {
                        // Venue id preference is discoveryID, then venueSystemID, then hostID.
                        venueID = discoveryID ?: venueSystemID ?: hostID
                        venueCode = venueCodeString.orEmpty()
                        // Key path is the share URL without its host part
                        venueKeyPath = shareURL?.let { shareURL ->
                            shareURL.substringAfter("$domain/", shareURL)
                        }
                    }
                }
                is DiscoveryAttraction -> {
                    with(viewModel) { currentPage = TMDiscoveryState.BrowsingArtistDetailsPage }
                    // For attractions hostID is preferred over discoveryID, the opposite order
                    // from venues.
                    attractionID = it.run { hostID ?: discoveryID }
                }
            }
        }
        // For example a configured path "concerts" becomes "/concerts", while "/concerts" is kept
        // unchanged.
        deepLinkPath =
            tmPrePurchaseWebsiteConfiguration.getDeepLinkPath()?.let { path ->
                if (path.startsWith("/").not()) {
                    "/$path"
                } else {
                    path
                }
            }
        categoryId = tmPrePurchaseWebsiteConfiguration.getCategoryId() ?: ""
        classificationId = tmPrePurchaseWebsiteConfiguration.getClassificationId() ?: ""
        // Falls back to the status bar color resource when no brand color is configured.
        setBrandColor(
            tmPrePurchase.brandColor
                ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null)
        )
        brandName = tmPrePurchaseWebsiteConfiguration.getBrandName() ?: resources.getString(R.string.tm_app_name)

        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon
        // The view model learns the configured market before domain is resolved for the same host
        // type.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    /**
     * legacyID.second is a URL from an intercepted navigation; an empty URL is ignored. The saved
     * id prefers the attraction over the venue.
     */
    private fun getLegacyID(legacyID: Pair<TMDiscoveryState, String>) {
        val discoveryUrl = legacyID.second
        val savedID = attractionID ?: venueID
        if (discoveryUrl.isNotEmpty()) {
            // Points the web view at the current market's host before any load below.
            setDomain(PrePurchaseSDK.currentMarketDomain)
            when {
                // The URL already belongs to the entity being tracked, so its path is loaded
                // directly as a detail page with the tracking parameters and no detail fetch.
                savedID != null && discoveryUrl.contains(savedID) -> {
                    Uri.parse(discoveryUrl).path?.let { path ->
                        if (path.isNotEmpty()) {
                            val url = retainSpecialParams(path)
                            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                                url,
                                if (discoveryUrl.isVenue()) TMDiscoveryState.BrowsingVenueDetailsPage else TMDiscoveryState.BrowsingArtistDetailsPage
                            )
                        }
                    }
                }
                // A new venue: its id, code and key path are taken from the URL and the attraction
                // is cleared before details are resolved.
                discoveryUrl.isVenue() -> {
                    venueID = discoveryUrl.getIDFromURL() ?: ""
                    venueCode = discoveryUrl.extractSecondToLastPath()
                    venueKeyPath = discoveryUrl.substringAfter("$domain/", discoveryUrl)
                    attractionID = null

                    getDiscoveryDetails()
                }
                else -> {
                    attractionID = discoveryUrl.getIDFromURL() ?: ""
                    venueID = null
                    venueCode = null
                    venueKeyPath = null

                    getDiscoveryDetails()
                }
            }
        }
    }

    /**
     * Only hides the flag view, not the surrounding country picker layout.
     */
    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
    }

    /**
     * Loads the market's root path "/" as BrowsingDiscovery after switching the domain, and marks
     * the page as loading so location updates wait for it.
     */
    private fun loadDiscoveryHome(market: TMMarketDomain) {
        setDomain(market)
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "/",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    /**
     * Toolbar and menu up action: goes back in web history while there is one, otherwise tells the
     * host the SDK was closed.
     */
    private fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // Collapses the hero first unless the current URL is a React tab.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    /**
     * System back: same history walk as onActionPressed, but the host is told of a back press
     * instead of a close.
     */
    private fun onBackPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    /**
     * The event id is the path value after "event/"; an empty id shows an EventDetails error,
     * which displayErrorDialog does not navigate back on.
     */
    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        val eventId = it.second.getPathValue("event/") ?: ""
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

    /**
     * Draws the category hero, queues its expansion, and loads the category URL's encoded path
     * plus query; for example a URL ending "/c/rock?x=1" loads "/c/rock?x=1".
     */
    private fun loadCategoryPage(category: Category) {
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

    /**
     * Caches the entity under the same key getDiscoveryDetails looks up, draws its hero, and opens
     * the artist page for attractions and the venue page for every other entity.
     */
    private fun loadDiscovery(
        detail: DiscoveryAbstractEntity,
    ) {
        binding.appbar.setExpanded(false, true)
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

    /**
     * Uses the current page state for the load, or InterceptUrl when none has been recorded.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.currentPage ?: TMDiscoveryState.InterceptUrl
        )
    }

    /**
     * The path comes from the last URL the web view reported, or "/artist/<id>" when there is
     * none; if the web view already shows a URL containing the attraction id, pageFinished is
     * rerun instead of reloading.
     */
    private fun loadDiscoveryArtist(detail: DiscoveryAbstractEntity, brandColor: Int) {
        setBrandColor(brandColor)
        val attractionId: String? =
            detail.hostID ?: detail.discoveryID ?: attractionID
        val path =
            viewModel.currentURL?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
                ?: "/artist/$attractionId"
        if (binding.discoveryLayout.discoveryWebView.url?.contains(attractionID.orEmpty()) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
        } else
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(path),
                TMDiscoveryState.BrowsingArtistDetailsPage
            )
    }

    /**
     * Venue id preference is the entity's hostID, then the configured entity's hostID, then
     * discoveryID, then an empty string.
     */
    private fun loadDiscoveryVenue(detail: DiscoveryAbstractEntity, brandColor: Int) {
        setBrandColor(brandColor)
        val veneuId: String =
            detail.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
                ?: detail.discoveryID
                ?: ""
        // Path preference: last reported URL, then the entity's share URL path, then
        // "/venue/<id>".
        var path =
            viewModel.currentURL?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
        if (path == null) {
            path =
                detail.shareURL?.let { Uri.parse(it) }?.path?.takeIf { it.isNotEmpty() }
                    ?: "/venue/$veneuId"
        }
        // A page already showing this path is finished again rather than reloaded.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(path) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
        } else {
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(path),
                TMDiscoveryState.BrowsingVenueDetailsPage
            )
        }
    }

    /**
     * Runs after each load: refreshes login cookies and the logo, picks up a new entity id, and,
     * unless a category is still being fetched, completes the page, clears history and expands the
     * hero as queued.
     */
    private fun pageFinished(it: String) {
        Timber.e("XXX- Finished Loading URL: $it")
        setMemberInfo()
        setTMLogoVisibility()
        checkIfNewId(it)
        if (!checkIfCategoryPage(it)) {
            updateProgressBarVisibility(false)
            // URL(it) needs an absolute URL string; a malformed one throws MalformedURLException.
            viewModel.onPageComplete(URL(it))
            binding.discoveryLayout.discoveryWebView.trackURL(it)
            shouldClearHistory()
            shouldExpandHero()
            isPageLoading = false
            // Counts finished loads; on the home screen, once the count passes the limit (for a
            // limit of 2, on the third finish), a pending location payload is pushed and both the
            // counter and the payload are reset.
            PrePurchaseSDK.apply {
                pageLoadCount++
                if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                    currentLocationPayload?.let { payload ->
                        Timber.e(
                            "XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $payload"
                        )
                        // Blank payloads and international markets are not pushed to the page, but
                        // they are still discarded below.
                        if (!payload.isBlank() && !currentMarketDomain.isInternational()) {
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

    /**
     * A successful login reads ACCESS_TOKEN_DATA from the result, or an empty AccessTokenData when
     * the extra is absent; cancellation marks the web view as logged out, and other result codes
     * are ignored.
     */
    private fun loginLauncherResult(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val accessTokenData =
                    it.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                        ?: AccessTokenData()
                viewModel.onLoginSuccess(accessTokenData)
                Timber.e("Login success")
            }
            Activity.RESULT_CANCELED -> {
                Timber.e("Login Failed/Canceled")
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    /**
     * Must run before cleanUpLayoutListeners, since the observers touch binding and would
     * otherwise fire after it is nulled.
     */
    private fun removeObservers() {
        viewModel.run {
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

    /**
     * Appends the configured tracking parameters to a path, trimming each value: the discrete id
     * and sub-channel id when non-empty, the origin id only when its parameter name is also set,
     * and any non-empty additional parameters.
     */
    private fun retainSpecialParams(attractionPath: String): String {
        return TMUrlBuilder(attractionPath)
            .apply {
                tmPrePurchaseWebsiteConfiguration.discreteId?.let { discreteID ->
                    if (discreteID.isNotEmpty()) addDiscreteId(discreteID.trim())
                }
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
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { urlParams -> addAdditionalURLParameters(urlParams) }
            }
            .build()
    }

    /**
     * The favorite is shown only inside the host app and off the home and search pages; the share
     * item follows the configuration, and updateMenuVisibility applies the CDP and CGP overrides.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)

        val showFavorite: Boolean =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            showFavorite,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    /**
     * A cached entity is reused only when it belongs to the current market; otherwise the details
     * are resolved again through getDiscoveryDetails.
     */
    private fun retrieveEntityDetails(key: String) {
        val abstractEntity = viewModel.getAbstractEntity(key)
        // Points the web view's domain at the intercept state before either path loads.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )
        if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(abstractEntity, key)
        } else getDiscoveryDetails()
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    /**
     * Replaces "search" in the title with the localized label, ignoring case (for example "Search
     * results" becomes "<label> results"), then shows a plain titled toolbar with no hero, no flag
     * and hidden menus.
     */
    private fun setBrowsingView(title: String) {
        val filteredTitle = if (title.contains("search", true)) title.replace(
            "search", getString(R.string.tm_menu_label_search), true
        ) else title

        binding.appbar.setExpanded(false, true)
        binding.setScrollBehavior(false)
        binding.countryPickerLayout.apply {
            ivTmLogo.visibility = View.GONE
            toolbarTitle.text = filteredTitle
            toolbarTitle.visibility = View.VISIBLE
        }

        hideCountrySelector()
        // Resets the entity ids, so returning to a detail page afterwards counts as a new entity.
        cleanUpHero()

        viewModel.updateMenuVisibility(false)
        Timber.e("XXX-PrePurchaseDeepLinkFragment setBrowsingView")
    }

    /**
     * Fades the toolbar title in as the header collapses: alpha is -verticalOffset /
     * totalScrollRange clamped to 0..1, so an offset of -150 with a range of 300 gives 0.5.
     */
    private fun setCollapsableListener() {
        // Fades the toolbar title in as the app bar collapses
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Timber.e("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            val offsetValue = verticalOffset.toFloat() / -binding.appbar.totalScrollRange
            val alphaValue = offsetValue.coerceIn(0f, 1f)

            binding.globalDetailLayout.toolbarTitle.apply {
                alpha = alphaValue
            }
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Resolves the host and pushes it into the web view for BrowsingDiscovery; a null market falls
     * back to the configured host type, and a custom domain replaces the host only under the debug
     * condition below.
     */
    internal fun setDomain(market: TMMarketDomain? = null) {
        viewModel.environment = tmPrePurchase.environment

        // Debug builds may use an environment-specific custom domain for the market
        val customDomain: String? = if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) market?.getCustomDomain(tmPrePurchase.environment) else null
        domain = customDomain ?: viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)

        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * Outside the host app the toolbar and hero titles use the bundled OpenSans fonts from assets.
     */
    private fun setFont() {
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            val semiBoldFont = Typeface.createFromAsset(resources.assets, "fonts/OpenSans-SemiBold.ttf")
            val regularFont = Typeface.createFromAsset(resources.assets, "fonts/OpenSans-Regular.ttf")
            binding.globalDetailLayout.toolbarTitle.typeface = regularFont
            binding.collapsingHero.tvHeroTitle.typeface = semiBoldFont
        }
    }

    /**
     * Creates the target that the hero bitmap load writes into; it must run before
     * setUpAbstractHero's bitmap load, which casts heroTarget.
     */
    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                // Sets the content description only once the image is ready, naming the entity or
                // an empty name.
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(
                        R.string.image_description, abstractEntity.name ?: ""
                    )
                    setImageBitmap(resource)
                }
            }
        }
    }

    /**
     * The title background band is visible only inside the host app, and the header starts
     * collapsed.
     */
    private fun setIgniteLayoutVisibility() {
        val visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.collapsingHero.vTitleBackground.updateVisibility(visibility)
        binding.appbar.setExpanded(false)
    }

    /**
     * Pushes login state into the web view: without a token the page is marked logged out; with
     * one, user details are fetched and saved as auth cookies, which cookiesSetLiveData then
     * reacts to. A fetch error leaves the state unchanged.
     */
    private fun setMemberInfo() {
        lifecycleScope.launch {
            // The MFX flag for the current market selects which access token is requested.
            val token = tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            if (token.isNullOrEmpty()) {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                return@launch
            }

            when (val result = tmAuthentication?.fetchUserDetails()) {
                is Either.Data -> {
                    val memberInfo = result.data.toMemberInfo(token)
                    val params = SaveAuthCookieParams(PrePurchaseSDK.currentMarketDomain, memberInfo.accessToken ?: "", memberInfo.hmacId ?: "", PrePurchaseSDK.getLanguageParam())
                    viewModel.saveOAuthCookies(params)
                }
                is Either.Error -> {
                    result.error
                }
                else -> {}
            }
        }
    }

    private fun setObservers() {
        // Each of the view model's streams goes to this fragment's observer of it (the body here
        // came from another version, whose observers and view model this file does not have).
        with(viewModel) {
            discoveryStateLiveData.observe(viewLifecycleOwner, webViewNavigationLiveData)
            cookiesSetLiveData.observe(viewLifecycleOwner, this@PrePurchaseDeepLinkFragment.cookiesSetLiveData)
            token.observe(viewLifecycleOwner, tokenLiveData)
            favoriteLiveData.observe(viewLifecycleOwner, this@PrePurchaseDeepLinkFragment.favoriteLiveData)
            visibilityLiveData.observe(viewLifecycleOwner, toolbarVisibilityState)
            openLoginLiveData.observe(viewLifecycleOwner, loginRequestData)
            loadEventDetailLiveData.observe(viewLifecycleOwner, eventDetailsLiveData)
            webErrorLiveData.observe(viewLifecycleOwner, this@PrePurchaseDeepLinkFragment.webErrorLiveData)
            webAnalyticsLiveData.observe(viewLifecycleOwner, onAnalyticsAction)
            menuVisibilityLiveData.observe(viewLifecycleOwner, onMenuVisibilityChanged)
            locationJSONString.observe(viewLifecycleOwner, onLocationJsonChanged)
            locationUpdateLiveData.observe(viewLifecycleOwner, onLocationValueChanged)
            countryMarket.observe(viewLifecycleOwner, onMarketDomainChanged)
            searchLiveData.observe(viewLifecycleOwner, onSearchRequested)
            shareLiveData.observe(viewLifecycleOwner, onShareRequested)
            errorLiveData.observe(viewLifecycleOwner, onErrorValueChanged)
            abstractEntityLiveData.observe(viewLifecycleOwner, onAbstractEntityChanged)
            categoryPageLiveData.observe(viewLifecycleOwner, onCategoryChanged)
        }
    }

    /**
     * Fires after auth cookies are saved: a pending reload from an identity URL switches the
     * page-load limit to the signed-in value and reloads once; otherwise the page is only told the
     * user is logged in.
     */
    private val cookiesSetLiveData: Observer<SingleLiveDataValue<Unit>> =
        Observer {
            Timber.e("XXX-PrePurchaseDeepLinkFragment cookiesSetLiveData called")
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

    /**
     * A null pair is ignored, and null tokens become empty strings in the cookie params.
     */
    private val tokenLiveData: Observer<Pair<String?, String?>?> =
        Observer { tokens ->
            tokens?.let {
                Timber.e("XXX-PrePurchaseDeepLinkFragment token livedata called")
                val data = SaveAuthCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    it.first ?: "",
                    it.second ?: "",
                    PrePurchaseSDK.getLanguageParam()
                )
                viewModel.saveOAuthCookies(data)
            }
        }

    /**
     * Stores the state on the view model so updateMenuVisibility and later menu preparations show
     * the same icon.
     */
    private val favoriteLiveData: Observer<Boolean> =
        Observer { favorite ->
            viewModel.showFavoritesState = favorite
            Timber.e("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $favorite")
            updateFavoriteMenu(viewModel.showFavoritesState)
        }

    /**
     * The error is reported against the current web view URL, or an empty string when the view has
     * none.
     */
    private val webErrorLiveData: Observer<Pair<*, *>> =
        Observer {
            Timber.e("DISCO WEB Error $it")
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", "$it")
        }

    /**
     * Each visibility event is consumed once, so a re-delivered value on resubscription does not
     * toggle the toolbar again.
     */
    private val toolbarVisibilityState: Observer<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> =
        Observer {
            it.getContentIfNotConsumed()?.let { pair ->
                updateToolbarVisibility(pair.second)
            }
        }

    /**
     * Each state is consumed once. Offline with no error dialog showing stops here after the
     * network dialog; otherwise the URL is recorded as currentURL before the state is dispatched.
     */
    private val webViewNavigationLiveData: Observer<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> =
        Observer {
            it.getContentIfNotConsumed()?.let {
                if (context.isNetworkOffline() && errorDialog?.isShowing != true) {
                    displayNetworkConnectionDialog()
                    return@let
                }
                PrePurchaseSDK.checkIfTmApp(requireContext())
                Timber.e("Current State: ${it.first} URL: ${it.second}")
                viewModel.currentURL = it.second
                when (it.first) {
                    // Intercepted URLs are matched in order (home, debug, identity, event, artist
                    // or venue, major or minor category, review, search, other) and the first
                    // match wins.
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        updateProgressBarVisibility(true)
                        viewModel.getThirdPartyCookies()
                        if (it.second.isNotEmpty()) {
                            val path: Uri = Uri.parse(it.second)
                            val url = path.path
                            // A home page URL reloads the home of the current market with history
                            // cleared.
                            if (url != null && url.isHomePage()) {
                                clearHistory = true
                                loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                            } else if (path.toString().isFastlyDebug()) {
                                binding.discoveryLayout.discoveryWebView.loadUrl(it.second)
                                clearHistory = true
                            } else if (path.toString().isIdentity()) {
                                // Identity URLs start an OAuth flow; reloadPage makes the cookie
                                // observer reload the page when cookies are set.
                                reloadPage = true
                                viewModel.getOAuth()
                            } else if (path.toString().isEvent()) {
                                interceptEvent(it)
                            } else if (path.toString().isAttraction() || path.toString().isVenue()) {
                                getLegacyID(it)
                            } else if (path.toString().isMajorUrl() || path.toString().isMinorUrl()) {
                                // The category state is set before the load so
                                // loadDiscoveryInterceptedUrl passes it on and pageFinished takes
                                // the category branch.
                                viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                lifecycleScope.launch {
                                    loadDiscoveryInterceptedUrl(it.second.substringAfter(domain + "/", it.second))
                                }
                            } else if (path.toString().isReview()) {
                                expandAppBar = true
                                // Drawable alpha runs from 0 to 255, so 1 leaves the background
                                // almost transparent over the review page.
                                mActionBarBackgroundDrawable?.alpha = 1
                                viewModel.currentPage = TMDiscoveryState.ReviewPage
                                val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                loadDiscoveryInterceptedUrl(newPath)
                            } else if (path.toString().isSearch()) {
                                val title = getString(R.string.tm_menu_label_search)
                                setBrowsingView(title)
                                val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                loadDiscoveryInterceptedUrl(newPath)
                            } else {
                                // In debug builds a URL on another host is stripped of that host
                                // instead of the configured domain; all other URLs are stripped of
                                // domain.
                                if (!domain.contains(path.host ?: "") && PrePurchaseSDK.isDebug) {
                                    if (path.toString().isMajorUrl() || path.toString().isMinorUrl())
                                        viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                    loadDiscoveryInterceptedUrl(it.second.substringAfter(path.host + "/", it.second))
                                } else {
                                    val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                    loadDiscoveryInterceptedUrl(newPath)
                                }
                            }
                        }
                    }
                    // Reaching home clears the web history and restores the home toolbar with the
                    // brand's action icon.
                    TMDiscoveryState.BrowsingDiscovery -> {
                        viewModel.currentPage = it.first
                        Timber.e("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }
                    TMDiscoveryState.BrowsingResults, TMDiscoveryState.BrowsingSearch, TMDiscoveryState.ReviewSuccessPage -> {
                        Timber.e("Discovery Browse State: ${it.first}, URL: ${it.second}")
                        viewModel.currentPage = it.first
                        // Only BrowsingSearch counts as search; results and review success pages
                        // clear the flag.
                        isSearch = (it.first == TMDiscoveryState.BrowsingSearch)
                        expandAppBar = false
                        // Review success uses the entity's name when one is loaded; other states
                        // take the title from the URL.
                        val title = if (it.first == TMDiscoveryState.ReviewSuccessPage) {
                            viewModel.discoveryAbstractData?.name ?: it.second.extractTitle()
                        } else {
                            it.second.extractTitle()
                        }
                        setWebViewTopMargin(WebViewMarginMode.Default)
                        setToolbarNotHome(false)
                        setBrowsingView(title)
                    }
                    // A login request from the page starts the same OAuth flow as an identity URL,
                    // but without a reload afterwards.
                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }
                    TMDiscoveryState.PageStarted -> {
                        Timber.e("Started Loading URL: ${it.second}")

                        updateProgressBarVisibility(true)
                        // Like pageFinished, this builds a URL and so needs an absolute URL
                        // string.
                        viewModel.onPageStarted(URL(it.second))
                        isPageLoading = true
                    }
                    TMDiscoveryState.PageFinished -> {
                        viewModel.getThirdPartyCookies()
                        pageFinished(it.second)
                    }
                    TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        viewModel.currentPage = it.first
                        // setToolbarNotHome resets isCGP to false, so the URL check must come
                        // after it.
                        setToolbarNotHome(true)
                        viewModel.isCGP = it.second.isCGPUrl()
                        viewModel.trackGenrePageLoaded(it.second)
                    }
                    TMDiscoveryState.ReviewPage -> {
                        viewModel.currentPage = it.first
                        viewModel.updateMenuVisibility(false)
                    }
                    TMDiscoveryState.GetCurrentLocation -> {
                        Timber.e("DISCO WEB Requesting Current Location")
                        viewModel.onRequestCurrentLocation()
                    }
                    TMDiscoveryState.OpenLocationSelector -> {
                        Timber.e("DISCO WEB Requesting Native Location Selector")
                        viewModel.onRequestNativeLocationSelector()
                    }
                    // Opens the link in another app when one can handle it; otherwise shows an
                    // in-app WebViewFragment over android.R.id.content on the back stack and
                    // reports the unsupported URL.
                    TMDiscoveryState.ExternalURL -> {
                        viewModel.currentPage = it.first
                        updateProgressBarVisibility(false)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.second))
                        if (requireContext().packageManager.isIntentAvailable(intent)) {
                            context?.startActivity(intent)
                        } else {
                            requireActivity().supportFragmentManager.beginTransaction()
                                .add(
                                    android.R.id.content,
                                    WebViewFragment.newInstance(ExternalWebParams(it.second, brandName, brandColor))
                                )
                                .addToBackStack(null)
                                .commit()
                            tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(it.second)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

    /**
     * Launches the login intent only when authentication was built; without it the request does
     * nothing.
     */
    private val loginRequestData: Observer<SingleLiveDataValue<Unit>?> =
        Observer {
            it?.getContentIfNotConsumed()?.let {
                tmAuthentication?.getLoginIntent(requireActivity())?.let {
                    loginLauncher.launch(it)
                }
            }
        }

    private val eventDetailsLiveData: Observer<SingleLiveDataValue<EventDetail>?> =
        Observer {
            it?.getContentIfNotConsumed()?.let {
                Timber.e("DISCO WEB $it")
                viewModel.openEventDetails(it)
            }
        }

    /**
     * The payload is cast to Map<String, String> without a check, so a different payload type
     * throws ClassCastException; ViewPage goes to onViewPage and every other action to
     * didPerformAction.
     */
    private val onAnalyticsAction = Observer<Pair<TMAnalyticsState, Any>> {
        when(it.first){
            TMAnalyticsState.ViewPage-> {
                Timber.e("View Page: ${it.second}")


                viewModel.onViewPage(it.second as Map<String, String>)
            }
            else -> {
                viewModel.didPerformAction(
                    it.second as Map<String, String>,
                    requireActivity().applicationContext
                )
            }
        }
    }

    /**
     * The toolbar's navigation icon goes through onActionPressed, so with no history it closes the
     * SDK.
     */
    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    /**
     * Favorite is shown when menus are on, inside the host app and not on a CDP page; share when
     * menus are on and configured, or on any CDP page, even with menus off.
     */
    private val onMenuVisibilityChanged = Observer<Boolean> {
        Timber.e("XXX-PrePurchaseDeepLinkFragment menuVisibilityLiveData observe value: $it")
        updateToolbarVisibility(true)

        val shouldShowFavoriteMenu = if (it) {
            PrePurchaseSDK.checkIfTmApp(requireContext())
        } else {
            false
        }

        val shouldShowShareMenu = if (it) {
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        } else {
            false
        }

        favoriteMenu?.isVisible = (shouldShowFavoriteMenu && !viewModel.isCDP)

        shareMenu?.isVisible = (shouldShowShareMenu || viewModel.isCDP)
    }

    /**
     * Parses the location JSON and re-serializes it as the pending payload; the country code,
     * uppercased, must name a TMMarketDomain, and any parse or lookup failure is caught and only
     * logged.
     */
    private val onLocationJsonChanged =
        androidx.lifecycle.Observer<String> {
            Timber.e("ABC-PrePurchaseDeepLinkFragment SDK locationJSONString viewmodel observe location: $it")
            try {
                val locationModel = Gson().fromJson(it, LocationMarketModel::class.java)
            val selectedMarket = Gson().toJson(locationModel)
            val marketCountryDomain = TMMarketDomain.valueOf(locationModel.countryCode.uppercase())

            PrePurchaseSDK.apply {
                currentLocationPayload = selectedMarket
                Timber.e("Location JSON String invoked, market Payload $selectedMarket")


                // Same, non-international market: the location is pushed at once unless a page is
                // loading, in which case it stays pending for pageFinished.
                if (currentMarketDomain.name.equals(locationModel.countryCode, true)
                    && !marketCountryDomain.isInternational()
                ) {

                    if (!isPageLoading && !currentMarketDomain.isInternational()) {

                        Timber.e("Location JSON String invoked, updating location for current Market")
                        Timber.e("Location JSON String invoked, Current Market: $currentMarketDomain New Market: $locationModel")

                        Timber.e("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(currentLocationPayload ?: "")
                        currentLocationPayload = null
                    }
                } else {

                    Timber.e("Location JSON String invoked, Current Market: $currentMarketDomain New Market: ${locationModel.countryCode}")
                    // A new market: the next location callback will be swallowed, the global
                    // market, flag and domain switch, and history is cleared at the next page
                    // finish, while the payload stays pending.
                    isFirstLocationJSCallBack = true

                    currentMarketDomain = marketCountryDomain

                    clearHistory = true
                    val drawable = CountrySelectorUtils.getCountryFlag(marketCountryDomain, requireContext())
                    binding.countryPickerLayout.ivCountrySelector.background = drawable
                    setDomain(marketCountryDomain)

                    // The country changed, so the view model switches to the new market
                    viewModel.updateBrowsingMarket(marketCountryDomain)
                }
            }

        } catch (e: Exception) {
            Timber.e("Could not get Location Model $e")
        }

    }

    /**
     * Scrolls the page to the top for every new location, then forwards it to the view model
     * unless it is the first callback after a market change.
     */
    private val onLocationValueChanged = androidx.lifecycle.Observer<SingleLiveDataValue<Location>> {
        val location = it.getContentIfNotConsumed()
        if (location != null) {

            binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)

            // If Location change was from JS, no need to send it again to JS (SDK)
            if (isFirstLocationJSCallBack) {
                isFirstLocationJSCallBack = false
                return@Observer
            }
            viewModel.onDidUpdateLocation(location)
        }
    }

    /**
     * A new market updates the global domain and flag, notifies the host, and resets history and
     * the location echo flag; the flag shows only inside the host app with the selector enabled,
     * and null values are ignored.
     */
    private val onMarketDomainChanged = androidx.lifecycle.Observer<TMMarketDomain?> { model ->
        if (model != null) {
            PrePurchaseSDK.currentMarketDomain = model
            val drawable = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
            binding.countryPickerLayout.ivCountrySelector.background = drawable
            binding.countryPickerLayout.ivCountrySelector.isVisible =
                PrePurchaseSDK.checkIfTmApp(requireContext()) &&
                        tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true

            tmPrePurchaseCountryPickerListener?.onMarketChange(model)
            Timber.e("XXX-PrePurchaseDeepLinkFragment SDK Selected Market Browsing Domain: $model")

            viewModel.updateBrowsingMarket(model)
            clearHistory = true
            isFirstLocationJSCallBack = true
        }
    }

    private val onSearchRequested =
        androidx.lifecycle.Observer<Unit> {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

    /**
     * CDP and CGP pages share the current URL without its query; other pages share the entity's
     * share URL, falling back to the stripped current URL.
     */
    private val onShareRequested =
        androidx.lifecycle.Observer<ShareEvent> {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"

            val url =
                if (viewModel.isCDP || viewModel.isCGP) {
                    viewModel.currentURL?.toUri()?.clearAllQueryParameters().toString()
                } else {
                    it.entity?.shareURL
                        ?: viewModel.currentURL?.toUri()?.clearAllQueryParameters().toString()
                }
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)

            // Tracks the share before the chooser opens, with the event's entity and page type.
            viewModel.trackShareAction(it.entity, it.pageType)

            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.tm_share_via)
                )
            )
        }

    /**
     * The value is force-unwrapped, so a null error posted to errorLiveData throws here.
     */
    private val onErrorValueChanged =
        Observer<Pair<Exception, DiscoveryAPIError>?> { messagePair ->
            displayErrorDialog(
                messagePair!!
            )
        }

    /**
     * The entity is consumed once; a non-null entity is cached, its hero drawn and its detail page
     * opened via loadDiscovery.
     */
    private val onAbstractEntityChanged =
        androidx.lifecycle.Observer<SingleLiveDataValue<DiscoveryAbstractEntity>> { abstractEntityValue ->
            val abstractEntity = abstractEntityValue.getContentIfNotConsumed()

            if (abstractEntity != null) {
                loadDiscovery(abstractEntity)
            }
        }

    private val onCategoryChanged =
        androidx.lifecycle.Observer<SingleLiveDataValue<Category?>> {
            val category = it.getContentIfNotConsumed()
            if (category != null) {
                loadCategoryPage(category)
            }
        }

    /**
     * Bound to the fragment's lifecycle, so the callback only handles back while the fragment is
     * started and is removed when it is destroyed.
     */
    private fun setOnBackPressedDispatcher() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Tints whichever progress drawable is in use with the brand color; when the blend mode filter
     * cannot be created the bar keeps its default color.
     */
    private fun setProgressColor() {
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)
        if (filter != null) {
            with(binding.progressBar) {
                if (isIndeterminate) indeterminateDrawable?.colorFilter = filter
                else progressDrawable?.colorFilter = filter
            }
        }
    }

    private fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.isVisible = isHome
    }

    /**
     * Reads the raw supported_urls JSON as UTF-8 and hands the parsed list to the view model; it
     * runs in onCreateView, before setupWebView and setupViewModel.
     */
    private fun setSupportedUrls() {
        val stream = resources.openRawResource(R.raw.supported_urls)

        val jsonData= BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
            .use { it.readText() }
            val urls = Gson().fromJson(jsonData, ArraySupportedUrl::class.java)
            viewModel.didSetSupportedUrls(urls)
    }

    /**
     * Switches to the non-home toolbar: it returns early when there is no activity or it is
     * finishing. With shouldShowMenu the toolbar is transparent over the hero and the detail
     * layout is shown; without it the toolbar and status bar take the brand color and the country
     * picker layout is shown.
     */
    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        val context = activity ?: return
        if (context.isFinishing) return

        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.isDiscoveryHomeScreen = false

        isHome = false

        // The search flag is derived from the current page, so callers must set
        // viewModel.currentPage before calling.
        isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch

        // Both page kinds are reset here; callers that know the page kind set them again
        // afterwards.
        viewModel.isCDP = false
        viewModel.isCGP = false

        val newBGColor =
            if (shouldShowMenu) {
                Color.TRANSPARENT
            } else {
                brandColor
            }

        binding.appbar.visibility = View.VISIBLE

        updateToolbarVisibility(true)

        binding.countryPickerLayout.layout.isGone = shouldShowMenu
        binding.globalDetailLayout.root.isGone = !shouldShowMenu

        val activity = activity as? AppCompatActivity

        if (activity != null) {
            mBrandHomeAsUpIndicator = activity.resources.getDrawable(
                R.drawable.ignite_back_button,
                activity.theme
            )
            mActionBarBackgroundDrawable = ColorDrawable(newBGColor)


            activity.setSupportActionBar(binding.toolbarPrepurchase)

            activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)

            activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)

            // The menu visibility follows the same flag that selects the transparent toolbar.
            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = newBGColor


            Timber.e("Setting ToolBarNot Home with color: $newBGColor")
            Timber.e("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }

    /**
     * Draws the artist or venue hero: attractions use prismicImage or the first metadata image,
     * venues an image URL from the view model, and the sharp bitmap and the rounded blurred copy
     * load from the same URL.
     */
    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        val imageUrl = when (abstractEntity) {
            is DiscoveryAttraction -> abstractEntity.prismicImage
                ?: abstractEntity.imageMetadataList?.firstOrNull()?.url

            else -> viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(abstractEntity.name)
        // Must run before the bitmap load below, which casts heroTarget.
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.venue_img)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)

        // Blurred copy of the hero image shown behind the header
        glide
            .setDefaultRequestOptions(
                RequestOptions()
                    .transform(RoundedCorners(100))
            )
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                // Both listener methods return false, so Glide still sets the placeholder, error
                // or loaded image on the target itself.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.apply {
            globalDetailLayout.apply {
                toolbarTitle.apply {
                    contentDescription =
                        getString(R.string.title_description, abstractEntity.name.orEmpty())
                    text = abstractEntity.name
                    // The toolbar title starts hidden; the offset listener fades it in as the hero
                    // collapses.
                    alpha = 0f
                }
            }

            collapsingHero.tvHeroTitle.apply {
                contentDescription =
                    getString(R.string.hero_title_description, abstractEntity.name.orEmpty())
                text = abstractEntity.name.orEmpty()
            }

            binding.setScrollBehavior(true)
            // A zero top margin lets the page start under the expanded hero instead of below the
            // toolbar.
            setWebViewTopMargin(WebViewMarginMode.None)
        }
    }

    /**
     * Categories without an id use the city image; with an id, a category drawable from the view
     * model. The title prefers fullCityName, then name, then an empty string.
     */
    private fun setUpCategoryHero(item: Category) {
        if (item.id.isNullOrEmpty()) {
            glide.asBitmap()
                .load(item.cityImageLarge)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)

            glide
                .setDefaultRequestOptions(
                    RequestOptions()
                        .transform(RoundedCorners(100))
                )
                .load(item.cityImageLarge)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        } else {
            val id = viewModel.getCategoryDrawable(item.id.orEmpty())
            glide.asBitmap()
                .load(id)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)

            glide
                .setDefaultRequestOptions(
                    RequestOptions()
                        .transform(RoundedCorners(100))
                )
                .load(id)
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        }

        var city = item.fullCityName ?: item.name ?: ""
        binding.apply {
            globalDetailLayout.apply {
                toolbarTitle.apply {
                    contentDescription = getString(R.string.title_description, city)
                    text = city
                }
            }

            collapsingHero.apply {
                tvHeroTitle.apply {
                    contentDescription = getString(R.string.hero_title_description, city)
                    text = city
                }

            }

            binding.setScrollBehavior(true)
            setWebViewTopMargin(WebViewMarginMode.None)
        }

        // A non-empty cityName marks a CDP page; the menu is rebuilt on CDP or CGP pages so
        // onCreateMenu can keep the share item.
        viewModel.isCDP = !item.cityName.isNullOrEmpty()
        viewModel.isCGP = item.isCGP()
        if (viewModel.isCDP || viewModel.isCGP) {
            requireActivity().invalidateMenu()
        }
    }

    /**
     * Same role as setHeroGlideTarget, but the description names the city or the category.
     */
    private fun setUpCategoryHeroTarget(item: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                val iv = binding.collapsingHero.ivIgniteHeroImage
                iv.contentDescription =
                    getString(R.string.image_description, item.fullCityName ?: item.name ?: "")
                iv.setImageBitmap(resource)
            }
        }
    }

    /**
     * The provider is tied to the view lifecycle at CREATED, so the items are removed when the
     * view is destroyed; a host that is not a MenuHost gets no menu.
     */
    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.apply {
            invalidateMenu()
            addMenuProvider(this@PrePurchaseDeepLinkFragment, this@PrePurchaseDeepLinkFragment.viewLifecycleOwner,
                Lifecycle.State.CREATED)
        }
    }

    /**
     * Default places the page below the toolbar and status bar (for example a 56px toolbar and a
     * 24px inset give 80), None puts it under the hero, and Custom uses the given value; layout
     * params are only reassigned when the margin changes.
     */
    private fun setWebViewTopMargin(mode: WebViewMarginMode) {
        _binding?.let {
            val topMargin = when (mode) {
                is WebViewMarginMode.Default -> it.toolbarPrepurchase.height + (statusBarInsets?.top ?: 0)
                is WebViewMarginMode.None -> 0
                is WebViewMarginMode.Custom -> mode.topMargin
            }

            it.discoveryLayout.discoveryWebView.let { webView ->
                val params = webView.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null && params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    webView.layoutParams = params
                    Timber.d("Discovery WebView top margin set to $topMargin")
                }
            }
        }
    }

    /**
     * Installs the toolbar as the support action bar with the back indicator and no title, when
     * the host is an AppCompatActivity.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            val resources: Resources = activity.resources
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, activity.theme)
            binding.toolbarPrepurchase.let {
                activity.setSupportActionBar(it)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
    }

    /**
     * Shows the flag selector only inside the host app on the home page; a tap notifies the host's
     * country picker listener.
     */
    private fun setupCountrySelector() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentMarketDomain = PrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                this.background = CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
                visibility = View.VISIBLE
                countryDropDownListener = object : TMPrePurchaseDropDownClickListener {
                    override fun onDropDownClicked() {
                        background = CountrySelectorUtils.getCountryFlag(
                            PrePurchaseSDK.currentMarketDomain,
                            requireContext()
                        )
                    }
                }
                setOnClickListener {
                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                }
            }
        }
    }

    /**
     * Each browsing market update refreshes the flag and its visibility, resets the location echo
     * flag, stores a non-null market globally, and reapplies the domain; a null market falls back
     * to the configured host type in setDomain.
     */
    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner, { domain ->
            binding.countryPickerLayout.ivCountrySelector.apply {
                this.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                    if (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {
                        View.VISIBLE
                    } else View.GONE
                } else View.GONE
            }
            isFirstLocationJSCallBack = true
            domain?.let {
                PrePurchaseSDK.currentMarketDomain = domain
            }
            setDomain(domain)
        })
    }

    /**
     * Restores the home toolbar unless the activity is finishing: clears the hero and page flags,
     * shows the country picker, and applies the brand color and the given icon, or tm_menu when
     * none is given.
     */
    private fun setupToolbarHome(startHomeAsUpIndicator: Int? = null) {
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.isDiscoveryHomeScreen = true

            cleanUpHero()

            updateToolbarVisibility(true)

            mBrandHomeAsUpIndicator = resources.getDrawable(startHomeAsUpIndicator ?: R.drawable.tm_menu, activity?.theme)
            mActionBarBackgroundDrawable = ColorDrawable(brandColor)

            isHome = true
            isSearch = false
            viewModel.isCDP = false
            viewModel.isCGP = false
            binding.setScrollBehavior(false)
            setWebViewTopMargin(WebViewMarginMode.Default)
            Timber.e("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
            val countryPickerLayout = binding.countryPickerLayout
            countryPickerLayout.root.visibility = View.VISIBLE
            countryPickerLayout.ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            countryPickerLayout.toolbarTitle.text = null
            countryPickerLayout.toolbarTitle.visibility = View.GONE

            requireActivity().window.statusBarColor = brandColor

            viewModel.updateMenuVisibility(false)

            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    /**
     * Builds authentication, with getOrNull giving null on failure, then loads the view model with
     * the listeners, API and web view before the member info and first details are requested; this
     * order is needed since both use what onLoad sets up.
     */
    private fun setupViewModel() {
        lifecycleScope.launch {
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())?.getOrNull()

            viewModel.onLoad(
                tmPrePurchaseWebsiteConfiguration,
                tmPrePurchaseNavigationListener,
                tmPrePurchaseWebAnalyticsListener,
                tmPrePurchaseUserAnalyticsListener,
                tmPrePurchaseFavoritesListener,
                tmPrePurchaseShareListener,
                tmDiscoveryAPI,tmPrePurchaseCountryPickerListener,
                tmAuthentication,
                binding.discoveryLayout.discoveryWebView
            )
            setMemberInfo()
            Timber.e("XXX-PrePurchaseDeepLinkFragment setupViewModel invoked")
            getDiscoveryDetails()
        }
    }

    /**
     * Registers the view model as the page's JavaScript interface and web listener and extends the
     * default user agent; it runs in onViewCreated before setupViewModel.
     */
    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.discoveryJSInterface,
            viewModel.javascriptInterfaceName
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)

        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        // The authentication locale wins; the configured host is the fallback
        setDomain(
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    /**
     * Clearing on page finish drops every entry before the newly loaded page from the back stack.
     */
    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * React tab URLs keep the header as it is; any other URL, or no URL, collapses it.
     */
    private fun shouldCollapseHero() {
        if (binding.discoveryLayout.discoveryWebView.url != null
                    && binding.discoveryLayout.discoveryWebView.url?.isReactTab() == true
        ) return

        binding.appbar.setExpanded(false, true)
    }

    /**
     * Consumes the expandAppBar flag, putting the page under an expanded, scrollable hero.
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebViewTopMargin(WebViewMarginMode.None)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(true, true)

            expandAppBar = false
        }
    }

    /**
     * false lets the content draw behind the system bars while the fragment is shown;
     * onDestroyView restores true.
     */
    private fun shouldFitSystemUI(fit: Boolean) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: $fit")
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, fit)
        }
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    /**
     * The filled icon and "remove" description mark a favorite; does nothing before the menu item
     * is found.
     */
    private fun updateFavoriteMenu(check: Boolean) {
        if (favoriteMenu != null) {
            if (check) {
                favoriteMenu?.isChecked = true
                favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
                favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
            } else {
                favoriteMenu?.isChecked = false
                favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
                favoriteMenu?.contentDescription = getString(R.string.add_favorite)
            }
        }
    }

    /**
     * Changes nothing unless both items exist; the favorite also needs the host app and neither
     * CDP nor CGP, while either page kind forces share on.
     */
    private fun updateMenuVisibility(
        favoriteMenuItem: MenuItem?,
        shareMenuItem: MenuItem?,
        isFavoriteVisibility: Boolean,
        isShareVisibility: Boolean
    ) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")

        if (favoriteMenuItem != null && shareMenuItem != null) {
            Timber.e("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $isFavoriteVisibility")

            favoriteMenuItem.isVisible =
                if (isFavoriteVisibility) (
                        PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext) && !viewModel.isCDP && !viewModel.isCGP)
                else false


            shareMenuItem.isVisible =
                if (isShareVisibility || viewModel.isCDP || viewModel.isCGP) true else false

            updateFavoriteMenu(viewModel.showFavoritesState)
        }
    }

    private fun updateProgressBarVisibility(isShowProgress: Boolean) {
        binding.progressBar.visibility = if (isShowProgress) View.VISIBLE else View.GONE
    }

    private fun updateToolbarVisibility(isToolbarVisibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (isToolbarVisibility) View.VISIBLE else View.GONE
    }

    /**
     * The back callback is registered at attach, before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onAttach() invoked")
        setOnBackPressedDispatcher()
    }

    /**
     * setContext must precede getExtras; the location listener is registered and the page-load
     * counter reset for this session.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContext(requireContext())
        getExtras()

        // Rebuilds the host's options menu for the new configuration.
        activity?.invalidateOptionsMenu()

        this.appInstallerID = context?.packageName ?: brandName
        this.appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.registerLocationListener(this)
        PrePurchaseSDK.pageLoadCount = 0
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onCreate() invoked")
    }

    /**
     * Restores window fitting, removes observers before the binding is torn down, then releases
     * the SDK state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Device locations are sent to the view model as JSON, which comes back through
     * locationJSONString.
     */
    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    /**
     * Up, favorite and share are handled here and return true; any other item returns false so
     * other providers may handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }

            R.id.prepurchase_menu_item_favorite -> {
                Timber.e("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                return true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }

            else -> return false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * CDP and CGP pages prepare the items immediately; other pages keep the menu only on artist
     * and venue details.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        if (viewModel.isCDP || viewModel.isCGP){
            onPrepareMenu(menu)
        } else {
            // Only artist and venue detail pages keep the menu outside CDP/CGP
            if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage &&
                viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
                menu.clear()
            }
        }
    }

    /**
     * The dialog is dismissed on pause so it is not left attached to a paused window.
     */
    override fun onPause() {
        super.onPause()
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    /**
     * Binding exists from here; supported URLs are loaded before onViewCreated sets up the web
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        shouldFitSystemUI(false)
        setSupportedUrls()
        return binding.root
    }

    /**
     * Re-registers the location listener if something cleared it, and applies a favorite change
     * made elsewhere for the current detail page, then clears that one-shot value.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        shouldFitSystemUI(false)
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch) {
            if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                    updateFavoriteMenu(true)
                }
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
            }
        }
    }

    /**
     * Same listener re-registration as onResume, for a return from the stopped state.
     */
    override fun onStart() {
        super.onStart()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.locationlistener}")
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    /**
     * Order matters: the web view is configured before the view model receives it, and observers
     * are attached after the view model load has been started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressColor()
        updateProgressBarVisibility(true)
        setupWebView()
        setupViewModel()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
        setFont()
    }
}


/** Reads a parcelable argument, using the typed getter from API 33 on. */
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // Before API 33 the untyped getter is used, and a value of another type becomes null
        // through the safe cast.
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
