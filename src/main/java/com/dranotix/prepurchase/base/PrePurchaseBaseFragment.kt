/*
 * Hosts a web view that browses discovery pages and keeps the native chrome in step with it: the
 * toolbar, the collapsing hero, the country selector and the favorite and share menu items. The
 * web view reports through the view model, which it gets as listener and JavaScript interface. The
 * view model posts LiveData events, and setObservers turns each TMDiscoveryState into page loads,
 * toolbar modes or intercepted-URL routing. The fields attractionID, venueID, venueCode and
 * venueKeyPath name the detail page now shown, while clearHistory, expandAppBar and reloadPage are
 * one-shot flags set before a load and consumed when it finishes. Arguments are read in onCreate
 * before the view exists, the view and its observers are wired in onViewCreated, and onDestroyView
 * tears everything down and drops the binding.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.*
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.foundation.entity.TMAuthenticationParams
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
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.internal.extensions.*
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.*
import com.dranotix.prepurchase.util.LocationChangeAction
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import timber.log.Timber
import java.net.URL

/**
 * Implements LocationUpdate so PrePurchaseSDK can push device locations into onLocationReceived.
 * Implements MenuProvider so the host activity's menu is inflated and routed here while the view
 * lifecycle is at least CREATED (see setUpMenu).
 */
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    companion object {
        private const val KEY_ARTIST_ID = "artist_id"
        private const val KEY_VENUE_ID = "VENUE_ID"
        /**
         * Matched case-insensitively inside page titles by setBrowsingView, which replaces it
         * there with the localized search label.
         */
        const val KEY_SEARCH = "search"
        val TAG = "PrePurchaseBaseFragment"

        /**
         * The returned fragment carries no arguments. onCreate calls getExtras, which uses
         * requireArguments and throws TmInvalidConfigurationException when the TMPrePurchase or
         * website configuration parcelable is absent, so the caller must attach a Bundle before
         * the fragment is added.
         */
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }
    }

    /**
     * Non-null only from onCreateView until cleanUpLayoutListeners clears it during onDestroyView.
     * The binding getter throws outside that window, so code that can run late should read
     * _binding, as setWebViewTopMargin does.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    internal val binding get() = _binding!!
    /**
     * Both lateinit values are filled by getExtras in onCreate; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPrePurchase: TMPrePurchase
    internal lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var brandName: String = ""

    /**
     * Host used to cut full URLs down to paths with substringAfter("$domain/") and handed to the
     * web view's setCustomDomain. getExtras sets it first from the configured host type, and
     * setDomain replaces it on every market change.
     */
    private lateinit var domain: String
    private var isBottomNavEnabled: Boolean = false
    /**
     * attractionID and venueID name the detail page shown; checkIfNewId and getLegacyID null the
     * other one whenever they set one, and cleanUpHero clears both, so at most one is set after
     * those calls.
     */
    internal var attractionID: String? = null
    internal var venueID: String? = null
    internal var venueCode: String? = null
    private var venueSystemId: String? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    internal var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    internal var tmDiscoveryAPI: TMDiscoveryAPI? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null

    /**
     * Path part of a venue URL after the domain. It prefixes "/venue/<id>" to build the key under
     * which the view model caches the venue entity.
     */
    internal var venueKeyPath: String? = null
    /**
     * Rebuilt as a ColorDrawable each time the toolbar switches mode, and set as the support
     * action bar background.
     */
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    /**
     * Drawable resource id from TMPrePurchase for the home toolbar icon; when null,
     * R.drawable.tm_menu is used instead.
     */
    private var homeActionDrawable: Int? = null
    /**
     * When null, the Default margin mode in setWebViewTopMargin adds nothing for the status bar.
     */
    private var statusBarInsets: Insets? = null
    /**
     * Glide target for the sharp hero image. setHeroGlideTarget or setUpCategoryHeroTarget replace
     * it before each hero load, and the hero loaders cast it, so one of those must run first.
     */
    private var heroTarget: BitmapImageViewTarget? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    /**
     * One-shot flags: clearHistory is consumed by shouldClearHistory and expandAppBar by
     * shouldExpandHero, both at the end of pageFinished; reloadPage is consumed by the
     * cookiesSetLiveData observer.
     */
    internal var clearHistory = false
    private var expandAppBar = false
    private var reloadPage = false
    internal var tmAuthentication: TMAuthentication? = null
    private var firstLaunch = true
    private var categoryID = ""
    private var cameFrom: String = ""
    private var appID: String? = null
    private var appInstallerID: String? = null
    /**
     * Default tint until getExtras replaces it with TMPrePurchase.brandColor or the status bar
     * color resource; it colors the progress bar, the home toolbar and the status bar.
     */
    private var brandColor: Int = Color.parseColor("#121212")
    /**
     * Koin view model with the "PrepurchaseVM" qualifier. It is the web view's listener and
     * JavaScript interface, so every page event reaches this fragment through its LiveData.
     */
    internal val viewModel: PrePurchaseViewModel by viewModel(named("PrepurchaseVM"))
    /**
     * isHome is set true by setupToolbarHome and false by setToolbarNotHome; together with
     * isSearch it decides isFavoritesVisible and whether the logo is shown.
     */
    private var isHome = true
    private var isSearch = false
    private val glide: RequestManager by inject()
    /**
     * While true, the next location-update event only scrolls the page to the top and clears the
     * flag, instead of being reported through onDidUpdateLocation. Every market change sets it
     * back to true.
     */
    internal var isFirstLocationJSCallBack = true

    /**
     * Host-supplied callbacks. Each one is optional and called with ?., so a listener left unset
     * simply drops that event.
     */
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    /**
     * True from PageStarted or loadDiscoveryHome until pageFinished; the location JSON observer
     * passes it to determineLocationChangeAction, which can defer a location change while a page
     * loads.
     */
    private var isPageLoading = false


    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches STARTED. It is launched from the openLoginLiveData observer with the
     * login intent.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loginType: AccessTokenData
            // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    // A missing extra falls back to a default AccessTokenData, so onLoginSuccess
                    // always gets a value.
                    loginType = (data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")) ?: AccessTokenData()
                    viewModel.onLoginSuccess(loginType)
                    Timber.e("Login success")
                }

                Activity.RESULT_CANCELED -> {
                    Timber.e("Login Failed/Canceled")
                    // Reports a logged-out status to the web page.
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                }
            }
        }

    /**
     * Called by the MenuHost on each invalidation; finds the items again and recomputes their
     * visibility.
     */
    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    /**
     * City and genre pages (isCDP or isCGP) prepare the items at once. Elsewhere only artist and
     * venue detail pages keep them; for example, on BrowsingSearch the inflated items are cleared
     * straight away.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        if (viewModel.isCDP || viewModel.isCGP) {
            onPrepareMenu(menu)
        } else {
            if (viewModel.getCurrentPage() != TMDiscoveryState.BrowsingArtistDetailsPage && viewModel.getCurrentPage() != TMDiscoveryState.BrowsingVenueDetailsPage) {
                menu.clear()
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Shares onActionPressed with the toolbar navigation click, so both go back in web
            // history or close the flow.
            android.R.id.home -> {
                onActionPressed()
                true
            }

            R.id.prepurchase_menu_item_favorite -> {
                Timber.e("XXX-PrePurchaseFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                true
            }

            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
        // Not used
    }

    /**
     * Arguments are parsed here, before onCreateView, so domain, brandColor and the entity ids are
     * ready when the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()
        // Falls back to brandName, which getExtras has already set by this point.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.registerLocationListener(this)
        // Restarts the count of finished pages that pageFinished compares with pageLoadCountLimit
        // before pushing a location.
        PrePurchaseSDK.pageLoadCount = 0
        Timber.e("XXX-PrePurchaseBaseFragment SDK onCreate() invoked")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.e("XXX-PrePurchaseBaseFragment SDK onAttach() invoked")
        // Added with the fragment as lifecycle owner, so the dispatcher uses the callback only
        // while the fragment is at least STARTED.
        setOnBackPressedDispatcher()
    }

    override fun onStart() {
        super.onStart()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.locationlistener}")
        // onStart and onResume repeat the registration if PrePurchaseSDK.locationlistener is null
        // by then.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        // Lets content draw behind the system bars while visible; onDestroyView restores decor
        // fitting.
        shouldFitSystemUI(false)
        // Applies a pending favorites change only when the favorite item can show. A true flag
        // fills the icon; the flag is then set to null in every case, so it is applied at most
        // once.
        if (isFavoritesVisible() && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
            if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                updateFavoriteMenu(true)
            }
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the progress bar when the fragment leaves the screen; onViewCreated or the next
        // PageStarted shows it again.
        updateProgressBarVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupWebView gives the web view its JavaScript interface, listener and
        // settings before any observer can load a page. setupMarketObserver, whose observer loads
        // the home page when no attraction or venue id was passed, runs after setObservers.
        setupViewModel()
        setProgressColor()
        updateProgressBarVisibility(true)
        setupWebView()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        shouldFitSystemUI(false)
        // Supported URL rules are handed to the view model here, before onViewCreated starts any
        // load.
        setSupportedUrls()
        return binding.root
    }

    /**
     * repeatOnLifecycle(CREATED) runs setupViewModelSuspend once the view lifecycle reaches
     * CREATED and cancels it when the view is destroyed.
     */
    private fun setupViewModel() {
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                setupViewModelSuspend()
            }
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Enabled from the start; handleOnBackPressed calls onBackPressed, which goes back in web
        // history or reports the press to the navigation listener.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Off while the listener hands the press on to the activity's dispatcher, which
                // would otherwise call it again.
                isEnabled = false
                this@PrePurchaseBaseFragment.onBackPressed()
                isEnabled = true
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and paints it in brandColor. A null filter leaves the
        // bar untinted.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)
        if (filter != null) {
            // Tints whichever drawable the bar draws: the indeterminate one or the progress one.
            if (binding.progressBar.isIndeterminate) {
                binding.progressBar.indeterminateDrawable?.colorFilter = filter
            } else {
                binding.progressBar.progressDrawable?.colorFilter = filter
            }
        }
    }

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener { onActionPressed() }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, and removeObservers detaches them again in
     * onDestroyView.
     */
    private fun setObservers() {
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {
            Timber.e("XXX-PrePurchaseFragment cookiesSetLiveData called")
            // reloadPage is set when an identity URL is intercepted. Once cookies are saved, the
            // page reloads with pageLoadCountLimit set to SIGNED_IN; otherwise the page is only
            // told that login succeeded.
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }
        viewModel.token.observe(viewLifecycleOwner) {
            // A null token is skipped. Null halves of the pair become empty strings in the cookie
            // parameters.
            if (it == null) return@observe
            Timber.e("XXX-PrePurchaseFragment token livedata called")
            viewModel.saveOAuthCookies(
                SaveAuthCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    it.first ?: "",
                    it.second ?: "",
                    PrePurchaseSDK.getLanguageParam(),
                ),
            )
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) { isFavorite ->
            viewModel.setShowFavoritesState(isFavorite)
            Timber.e("XXX-PrePurchaseFragment favoriteLiveData called value: $isFavorite")
            updateFavoriteMenu(viewModel.getShowFavoritesState())
        }

        viewModel.visibilityLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotConsumed()?.let { visibility ->
                updateToolbarVisibility(visibility.second)
            }
        }

        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { state ->
            val it = state.getContentIfNotConsumed()
            it?.let {
                context?.let { ctx ->
                    if (ctx.isNetworkOffline() && errorDialog?.isShowing != true) {
                        displayNetworkConnectionDialog()
                        return@observe
                    }
                }
                Timber.e("Current State: ${it.first} URL: ${it.second}")
                viewModel.setCurrentURL(it.second)
                when (it.first) {
                    // Detail and category pages get the transparent toolbar with menu. isCGP is
                    // computed after setToolbarNotHome because that call resets it to false.
                    TMDiscoveryState.BrowsingArtistDetailsPage,
                    TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage,
                    -> {
                        viewModel.setCurrentPage(it.first)
                        setToolbarNotHome(true)
                        viewModel.isCGP = it.second.isCGPUrl()
                        viewModel.trackGenrePageLoaded(it.second)
                    }

                    // Browsing states get a titled brand-color toolbar with no hero. isSearch is
                    // kept so favorites stay hidden on search.
                    TMDiscoveryState.BrowsingResults,
                    TMDiscoveryState.ReviewSuccessPage,
                    TMDiscoveryState.BrowsingSearch,
                    -> {
                        Timber.e("Discovery Browse State: ${it.first}, URL: ${it.second}")
                        viewModel.setCurrentPage(it.first)
                        isSearch = it.first == TMDiscoveryState.BrowsingSearch
                        expandAppBar = false
                        // For ReviewSuccessPage the cached entity's name wins. With no entity, or
                        // an entity with no name, the title comes from extractTitle of the URL, as
                        // for the other two states.
                        val browseTitle = if (it.first == TMDiscoveryState.ReviewSuccessPage) viewModel.discoveryAbstractData?.let { data ->
                            data.name ?: it.second.extractTitle()
                        } ?: it.second.extractTitle() else it.second.extractTitle()
                        setWebViewTopMargin(WebViewMarginMode.Default)
                        setToolbarNotHome(false)
                        setBrowsingView(browseTitle)
                    }

                    TMDiscoveryState.ReviewPage -> {
                        viewModel.setCurrentPage(it.first)
                        // The review page hides the favorite and share items.
                        viewModel.updateMenuVisibility(false)
                    }

                    TMDiscoveryState.BrowsingDiscovery -> {
                        viewModel.setCurrentPage(it.first)
                        Timber.e("XXX-PrePurchaseFragment BrowsingDiscovery state")
                        // The home page resets the web view's custom domain and clears its
                        // history, so back from home leaves the flow instead of returning to
                        // earlier pages.
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }

                    TMDiscoveryState.ExternalURL -> {
                        viewModel.setCurrentPage(it.first)
                        updateProgressBarVisibility(false)
                        // Fallback chain: Custom Tabs, then an ACTION_VIEW intent if some app
                        // resolves it, and otherwise an in-app WebViewFragment over
                        // android.R.id.content on the back stack, reported through
                        // openURLNotSupported.
                        try {
                            openInCustomTabs(it.second)
                        } catch (e: Exception) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.second))
                            val pm = requireContext().packageManager
                            if (pm.isIntentAvailable(intent)) {
                                context?.startActivity(intent)
                            } else {
                                val externalWebParams = ExternalWebParams(it.second, brandName, brandColor)
                                val externalFragment = WebViewFragment.newInstance(externalWebParams)
                                requireActivity().supportFragmentManager.commit {
                                    add(android.R.id.content, externalFragment)
                                    addToBackStack(null)
                                }
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(it.second)
                            }
                        }
                    }

                    TMDiscoveryState.PageStarted -> {
                        Timber.e("Started Loading URL: ${it.second}")
                        updateProgressBarVisibility(true)
                        // isPageLoading stays true until pageFinished, so location changes that
                        // arrive meanwhile can be deferred.
                        viewModel.onPageStarted(URL(it.second))
                        isPageLoading = true
                    }

                    TMDiscoveryState.PageFinished -> {
                        // Cookies are requested before pageFinished runs its hero, history and
                        // location steps.
                        viewModel.getThirdPartyCookies()
                        pageFinished(it.second)
                    }

                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }

                    TMDiscoveryState.GetCurrentLocation -> {
                        Timber.e("DISCO WEB Requesting Current Location")
                        viewModel.onRequestCurrentLocation()
                    }

                    TMDiscoveryState.OpenLocationSelector -> {
                        Timber.e("DISCO WEB Requesting Native Location Selector")
                        viewModel.onRequestNativeLocationSelector()
                    }

                    // The country selector and logo are hidden and the hero collapsed before
                    // routing. The when branches are tried in order, so a URL that counts as both
                    // an event and an attraction goes to interceptEvent.
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        updateProgressBarVisibility(true)
                        viewModel.getThirdPartyCookies()
                        if (it.second.isNotEmpty()) {
                            val url = it.second.toUri()
                            when {
                                url.path?.isHomePage() == true -> {
                                    // Set before the load so the home page's pageFinished wipes
                                    // the history built up so far.
                                    clearHistory = true
                                    loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                }

                                url.toString().isFastlyDebug() -> {
                                    binding.discoveryLayout.discoveryWebView.loadUrl(it.second)
                                    // shouldClearHistory, called from pageFinished, then clears
                                    // the web view history once this page finishes.
                                    clearHistory = true
                                }

                                url.toString().isIdentity() -> {
                                    // Marks that the page must reload once the new OAuth cookies
                                    // are saved (see the cookiesSetLiveData observer).
                                    reloadPage = true
                                    viewModel.getOAuth()
                                }

                                url.toString().isEvent() -> {
                                    interceptEvent(it)
                                }

                                url.toString().isAttraction() || url.toString().isVenue() -> {
                                    getLegacyID(it)
                                }

                                url.toString().isMajorUrl() || url.toString().isMinorUrl() -> {
                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    // Launched in the view lifecycle scope, so the fetch is
                                    // cancelled if the view is destroyed first.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        fetchCategoryPage(viewModel, it)
                                    }
                                }

                                else -> {
                                    // Debug builds only: for a host outside the current domain,
                                    // everything up to that host is stripped. For example, a URL
                                    // of the form H/a/b with host H loads as path a/b on the
                                    // current domain.
                                    if (url.host != null && !domain.contains(
                                            url.host.orEmpty(),
                                        ) && PrePurchaseSDK.isDebug
                                    ) {
                                        if (url.toString().isMajorUrl() || url.toString().isMinorUrl()) {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                        }
                                        val unifiedUrl = it.second.substringAfter("${url.host}/")
                                        loadDiscoveryInterceptedUrl(unifiedUrl)
                                        return@observe
                                    }
                                    if (url.toString().isReview()) {
                                        // expandAppBar makes pageFinished expand the hero once the
                                        // review page finishes.
                                        expandAppBar = true
                                        mActionBarBackgroundDrawable?.alpha = 1
                                        viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                        val unifiedUrl = url.toString().substringAfter("$domain/")
                                        loadDiscoveryInterceptedUrl(unifiedUrl)
                                        return@observe
                                    }
                                    if (url.toString().isSearch()) {
                                        // A search URL gets the localized search title before it
                                        // loads.
                                        val title = getString(R.string.tm_menu_label_search)
                                        setBrowsingView(title)
                                        val unifiedUrl = url.toString().substringAfter("$domain/")
                                        loadDiscoveryInterceptedUrl(unifiedUrl)
                                        return@observe
                                    }

                                    // substringAfter returns the whole string when "$domain/" is
                                    // absent, so a URL on another host is passed on unchanged.
                                    val unifiedUrl = url.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(unifiedUrl)
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }

        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            it?.getContentIfNotConsumed()?.let {
                // Nothing is launched when tmAuthentication is null, though the event is still
                // consumed.
                tmAuthentication?.let { auth -> loginLauncher.launch(auth.getLoginIntent(requireActivity())) }
            }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) {
            it?.let {
                it.getContentIfNotConsumed()?.let {
                    Timber.e("DISCO WEB $it")
                    viewModel.openEventDetails(it)
                }
            }
        }

        viewModel.webErrorLiveData.observe(viewLifecycleOwner) { url ->
            Timber.e("DISCO WEB Error $url")
            // Passes the web view's current URL, or "" when it has none, together with the URL
            // that failed.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", url.toString())
        }

        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) { analyticsPair ->
            when (analyticsPair.first) {
                TMAnalyticsState.ViewPage -> {
                    Timber.e("View Page: ${analyticsPair.second}")
                    viewModel.onViewPage(analyticsPair.second as Map<String, String>)
                }

                else -> {
                    viewModel.didPerformAction(analyticsPair.second as Map<String, String>, requireActivity().applicationContext)
                }
            }
        }

        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) { visibility ->
            Timber.e("XXX-PrePurchaseFragment menuVisibilityLiveData observe value: $visibility")
            updateToolbarVisibility(true)
            // Favorite needs the TM app check and a non-city page; share shows when configured or
            // on a city page. For example, on a city page with showShareToolbarButton false, share
            // is visible and favorite hidden.
            val isFavEnabled = visibility == true && PrePurchaseSDK.checkIfTmApp(requireContext())
            val isShareEnabled = visibility == true && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
            favoriteMenu?.isVisible = isFavEnabled && !viewModel.isCDP
            shareMenu?.isVisible = isShareEnabled || viewModel.isCDP
        }

        viewModel.locationJSONString.observe(viewLifecycleOwner) { locationString ->
            Timber.e("ABC-PrePurchaseFragment SDK locationJSONString viewmodel observe location: $locationString")
            try {
                // The JSON is parsed and re-serialized, so the stored payload holds only fields
                // that LocationMarketModel maps.
                val locationMarket = Gson().fromJson(locationString, LocationMarketModel::class.java)
                val marketPayload = Gson().toJson(locationMarket)
                // valueOf throws for a country code with no matching TMMarketDomain; the catch
                // below then logs it and nothing further changes, though an earlier step may
                // already have run.
                val countryMarket = TMMarketDomain.valueOf(locationMarket.countryCode.uppercase())
                dropDown?.onMarketUpdate(countryMarket)
                // Stored before the action is chosen. Under NO_ACTION it stays there, so
                // pageFinished can push it later on the home page.
                PrePurchaseSDK.currentLocationPayload = marketPayload
                Timber.e("Location JSON String invoked, market Payload $marketPayload")
                val action = determineLocationChangeAction(PrePurchaseSDK.currentMarketDomain, locationMarket.countryCode, isPageLoading)
                val currentMarketDomain = PrePurchaseSDK.currentMarketDomain
                val countryMarketDomainName = locationMarket.countryCode
                Timber.e("Location JSON String invoked, action=$action Current Market: $currentMarketDomain New Market: $countryMarketDomainName")
                when (action) {
                    // A market switch updates the global market, flag and domain and marks history
                    // for clearing, then hands the new market to the view model.
                    LocationChangeAction.RELOAD_HOME -> {
                        isFirstLocationJSCallBack = true
                        PrePurchaseSDK.currentMarketDomain = countryMarket
                        clearHistory = true
                        binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(
                            countryMarket,
                            requireContext(),
                        )
                        Timber.e("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}")
                        setDomain(countryMarket)
                        viewModel.updateBrowsingMarket(countryMarket)
                    }

                    LocationChangeAction.UPDATE_LOCATION_ONLY -> {
                        Timber.e("Location JSON String invoked, updating location for current Market")
                        Timber.e("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        // The stored payload is pushed to the page at once and cleared, so
                        // pageFinished will not push it a second time.
                        binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                        PrePurchaseSDK.currentLocationPayload = null
                    }

                    LocationChangeAction.NO_ACTION -> {
                        Timber.e("Location JSON String invoked, page loading — skipping update")
                    }
                }
            } catch (e: Exception) {
                Timber.e("Could not get Location Model", e)
            }
        }

        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) { location ->
            location.getContentIfNotConsumed()?.let {
                // Every location update scrolls the page to the top. Only updates after the first
                // one since the last market change go to onDidUpdateLocation.
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)

                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                } else {
                    viewModel.onDidUpdateLocation(it)
                }
            }
        }

        // Market picked through the country selector: the flag and listener are updated, the
        // history is cleared and the home page of the new market loads.
        viewModel.countryMarket.observe(viewLifecycleOwner) { domain ->
            domain?.let {
                PrePurchaseSDK.currentMarketDomain = it
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(
                    PrePurchaseSDK.currentMarketDomain,
                    requireContext(),
                )
                // The selector shows only when the TM app check passes and the country
                // configuration enables it; a null configuration hides it.
                binding.countryPickerLayout.ivCountrySelector.visibility =
                    if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE
                tmPrePurchaseCountryPickerListener?.onMarketChange(it)
                Timber.e("XXX-PrePurchaseBaseFragment SDK Selected Market Browsing Domain: $it")
                viewModel.updateBrowsingMarket(it)
                clearHistory = true
                isFirstLocationJSCallBack = true
                loadDiscoveryHome(it)
            }
        }

        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                if (viewModel.isCDP || viewModel.isCGP) {
                    viewModel.getCurrentURL()?.toUri()?.clearAllQueryParameters()
                } else {
                    it.entity?.shareURL ?: viewModel.getCurrentURL()?.toUri()?.clearAllQueryParameters()
                }.toString(),
            )
            viewModel.trackShareAction(it.entity, it.pageType)
            startActivity(Intent.createChooser(intent, getString(R.string.tm_share_via)))
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { errorPair ->
            displayErrorDialog(errorPair!!)
        }

        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner) { abstractEntity ->
            abstractEntity?.getContentIfNotConsumed()?.let {
                loadDiscovery(abstractEntity = it)
            }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) {
            // A fetched category starts its page load.
            it?.getContentIfNotConsumed()?.let { category ->
                loadCategoryPage(category)
            }
        }

        viewModel.tmPromotedAdLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotConsumed()?.let { it ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Sent from the view lifecycle scope, so the call is cancelled with the view.
                    sendPromotedAdCall(
                        promotedJson = it,
                    )
                }
            }
        }
    }

    /**
     * The cache key has the same form as in checkIfArtistOrVenue, so the hero lookup after the
     * page finishes hits this entry. A venue wins when set: venueKeyPath "a/b" with venueID "V1"
     * gives "a/b/venue/V1"; otherwise attractionID "A1" gives "/artist/A1".
     */
    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        val abstractKey = if (venueID != null) {
            "${venueKeyPath ?: ""}/venue/$venueID"
        } else {
            "/artist/$attractionID"
        }
        viewModel.setAbstractEntity(abstractEntity = abstractEntity, key = abstractKey)
        // Any entity that is not a DiscoveryAttraction is loaded as a venue.
        if (abstractEntity is DiscoveryAttraction) {
            loadDiscoveryArtist(abstractEntity, brandColor)
        } else {
            loadDiscoveryVenue(abstractEntity, brandColor)
        }
    }

    /**
     * Called from pageFinished. It collapses the app bar and sets expandAppBar, so
     * shouldExpandHero later in the same pageFinished expands it again with animation. With no
     * cached entity, the hero is left as it was.
     */
    private fun checkIfArtistOrVenue() {
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingArtistDetailsPage || viewModel.getCurrentPage() == TMDiscoveryState.BrowsingVenueDetailsPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            val keyPath =
                venueID?.let {
                    "${venueKeyPath ?: ""}/venue/$it"
                } ?: run {
                    "/artist/".plus(attractionID)
                }
            val entity = viewModel.getAbstractEntity(keyPath)
            entity?.let { setUpAbstractHero(it) }
        }
    }

    /**
     * Tracks with the view model's current category, then looks up the category for this URL to
     * fill the hero; with no match, the hero is left alone.
     */
    private fun checkIfCategoryPage(url: String) {
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.getCategory()?.let { viewModel.trackCategory(it, url) }
            val category = viewModel.getCategory(url)
            category?.let {
                adjustTitleMargin(it.fullCityName ?: it.name)
                setUpCategoryHeroTarget(it)
                setUpCategoryHero(it)
            }
        }
    }

    /**
     * Detects navigation inside the web view to a different venue or artist. An empty id or the
     * same id changes nothing, and venue URLs return early, so only non-venue URLs reach the
     * attraction check.
     */
    private fun checkIfNewId(url: String) {
        val newId = url.getIDFromURL() ?: ""
        if (url.isVenue()) {
            if (venueID != newId && newId.isNotEmpty()) {
                attractionID = null
                venueID = newId
                venueCode = url.extractSecondToLastPath()
                // Same key form as loadDiscovery, so this lookup and the later cache write use the
                // same key.
                venueKeyPath = url.substringAfter("$domain/")
                retrieveEntityDetails(venueKeyPath + "/venue/$newId")
            }
            return
        }

        if (url.isAttraction() && newId != attractionID && newId.isNotEmpty()) {
            venueID = null
            venueCode = null
            attractionID = newId
            retrieveEntityDetails("/artist/$newId")
        }
    }

    /**
     * Long titles get smaller text: a 31-character title uses 24, one of 30 or fewer (or null)
     * uses 32.
     */
    private fun adjustTitleMargin(title: String?) {
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)
        binding.collapsingHero.tvHeroTitle.textSize = if ((title?.length ?: 0) > 30) 24F else 32F
    }

    /**
     * On API 33 and above the typed getParcelable is used; below it, the deprecated call with a
     * safe cast, so a wrong type becomes null. The two required parcelables throw
     * TmInvalidConfigurationException when null; authentication and country configuration are
     * optional.
     */
    private fun getExtras() {
        isBottomNavEnabled = requireArguments().getBoolean("BOTTOM_NAV_ENABLED", false)
        tmPrePurchase = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(TMPrePurchase::class.java.name, TMPrePurchase::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(TMPrePurchase::class.java.name) as? TMPrePurchase
            }
        } ?: run {
            throw TmInvalidConfigurationException()
        }
        tmPrePurchaseWebsiteConfiguration = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(TMPrePurchaseWebsiteConfiguration::class.java.name, TMPrePurchaseWebsiteConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(TMPrePurchaseWebsiteConfiguration::class.java.name) as? TMPrePurchaseWebsiteConfiguration
            }
        } ?: throw TmInvalidConfigurationException()
        // Koin builds the API client from the configured API key and host type.
        tmDiscoveryAPI = getKoin().get<TMDiscoveryAPI>(
            parameters = { parametersOf(tmPrePurchase.discoveryAPIKey, tmPrePurchaseWebsiteConfiguration.hostType) },
        )
        tmDiscoveryAPI?.setContext(requireContext())
        tmAuthenticationParams = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(TMAuthenticationParams::class.java.name, TMAuthenticationParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(TMAuthenticationParams::class.java.name) as? TMAuthenticationParams
            }
        }
        // The authentication builder is created only when authentication parameters were passed.
        if (tmAuthenticationParams != null) {
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder>(parameters = { parametersOf(tmAuthenticationParams) })
        }
        tmPrePurchaseCountryConfiguration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(TMPrePurchaseCountryConfiguration::class.java.name, TMPrePurchaseCountryConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(TMPrePurchaseCountryConfiguration::class.java.name) as? TMPrePurchaseCountryConfiguration
        }
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)
        val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity
        setBrandColor(tmPrePurchase.brandColor ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null))
        brandName = tmPrePurchaseWebsiteConfiguration.getBrandName() ?: resources.getString(R.string.tm_app_name)
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon
        // The initial browsing market and domain both come from the configured host type.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
        // With no entity only the TM app may start, on the home page; any other host throws with a
        // message.
        if (abstractEntity == null) {
            if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
                throw TmInvalidConfigurationException("Missing attraction or venue id. Please refer to the documentation.")
            } else {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
            }
        } else {
            if (abstractEntity is DiscoveryVenue) {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                // Venue id preference: discoveryID, then venueSystemID, then hostID.
                venueID = abstractEntity.discoveryID ?: abstractEntity.venueSystemID ?: abstractEntity.hostID
                venueCode = abstractEntity.venueCodeString ?: ""
                // A null shareURL leaves venueKeyPath null.
                venueKeyPath = abstractEntity.shareURL?.substringAfter("$domain/")
                venueSystemId = viewModel.getSystemIdFromShareUrl(abstractEntity.shareURL)
            } else if (abstractEntity is DiscoveryAttraction) {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
                // Attractions prefer hostID over discoveryID, the opposite of venues.
                attractionID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
        }
    }

    /**
     * An intercepted artist or venue URL not containing the current id (case-sensitive), or
     * arriving when none is set, replaces the ids and fetches details. A URL containing it loads
     * straight away with the special parameters. Non-venue URLs are treated as attractions.
     */
    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        val url = it.second
        val id = attractionID ?: venueID
        if (url.isNotEmpty()) {
            // Runs first so the key path below is cut with the current market's host.
            setDomain(PrePurchaseSDK.currentMarketDomain)
            if (id == null || !url.contains(id, ignoreCase = false)) {
                if (url.isVenue()) {
                    this.venueID = url.getIDFromURL() ?: ""
                    this.venueCode = url.extractSecondToLastPath()
                    this.venueKeyPath = url.substringAfter("$domain/")
                    this.attractionID = null
                    getDiscoveryDetails()
                } else {
                    this.attractionID = url.getIDFromURL() ?: ""
                    this.venueID = null
                    this.venueCode = null
                    this.venueKeyPath = null
                    getDiscoveryDetails()
                }
            } else {
                url.toUri().path?.let { path ->
                    if (path.isNotEmpty()) {
                        binding.discoveryLayout.discoveryWebView.loadICCPPage(
                            retainSpecialParams(path),
                            if (url.isVenue()) TMDiscoveryState.BrowsingVenueDetailsPage else TMDiscoveryState.BrowsingArtistDetailsPage,
                        )
                    }
                }
            }
        }
    }

    /**
     * The event id is the path value after "event/". An empty id shows an error with the
     * EventDetails type, which displayErrorDialog does not follow with back navigation.
     */
    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        val id = it.second.getPathValue("event/") ?: ""
        val eventDetails = EventDetail(id, PrePurchaseSDK.currentMarketDomain.name)
        updateProgressBarVisibility(false)
        if (id.isEmpty()) {
            displayErrorDialog(
                Pair(Exception(getString(R.string.could_not_load_event_details)), DiscoveryAPIError.EventDetails),
            )
        } else {
            viewModel.openEventDetails(eventDetails)
        }
    }

    /**
     * Runs fetchDiscoveryDetails once the view lifecycle reaches CREATED, cancelled with the view.
     */
    internal fun getDiscoveryDetails() {
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                fetchDiscoveryDetails()
            }
        }
    }

    /**
     * Sets the accessible description from the entity's name along with the bitmap.
     */
    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget =
            object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    super.onResourceReady(resource, transition)
                    with(binding.collapsingHero.ivIgniteHeroImage) {
                        contentDescription = getString(R.string.image_description, abstractEntity.name ?: "")
                        setImageBitmap(resource)
                    }
                }
            }
    }

    /**
     * Venue id preference: the entity's hostID, then the configured entity's hostID, then the
     * entity's discoveryID, then "".
     */
    private fun loadDiscoveryVenue(inEntity: DiscoveryAbstractEntity, brandColor: Int) {
        setBrandColor(brandColor)
        val venueId = inEntity.hostID
            ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: inEntity.discoveryID ?: ""

        // Prefers the path of the view model's current URL; a missing or empty path falls back to
        // /venue/<venueId>.
        val venuePath: String? =
            viewModel.getCurrentURL()?.toUri()?.path?.let { path ->
                if (path.isNotEmpty()) path else null
            } ?: "/venue/$venueId"
        val fullVenuePath = if (venueSystemId.isNullOrEmpty()) "/venue/$venueId" else "/venue/$venueSystemId/$venueId"
        val targetPath = venuePath ?: fullVenuePath

        // Skip reloading when the web view already shows this venue
        if (binding.discoveryLayout.discoveryWebView.url?.contains(targetPath, ignoreCase = false) == true) {
            // Replays pageFinished for the URL already shown, so the hero and menu update without
            // a reload.
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            setToolbarNotHome(true)
        } else {
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(targetPath),
                TMDiscoveryState.BrowsingVenueDetailsPage,
            )
        }
    }

    /**
     * Artist id preference: hostID, then discoveryID, then attractionID. The path rule matches
     * loadDiscoveryVenue.
     */
    private fun loadDiscoveryArtist(
        inEntity: DiscoveryAbstractEntity,
        brandColor: Int,
    ) {
        setBrandColor(brandColor)
        val artistId = inEntity.hostID ?: inEntity.discoveryID ?: attractionID
        val url = viewModel.getCurrentURL()
        val currentArtistPath = url?.toUri()?.path?.let { path ->
            if (path.isNotEmpty()) {
                path
            } else {
                null
            }
        } ?: "/artist/$artistId"
        // A web view URL that already contains attractionID is not reloaded; pageFinished is
        // replayed instead.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(
                attractionID ?: "",
                ignoreCase = false,
            ) == true
        ) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            setToolbarNotHome(true)
        } else {
            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                retainSpecialParams(currentArtistPath),
                TMDiscoveryState.BrowsingArtistDetailsPage,
            )
        }
    }

    /**
     * setDomain runs first so the relative "/" loads against the chosen market's host.
     * isPageLoading goes true so location changes can be deferred until the page finishes.
     */
    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        Timber.e("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}" + "Build Type: release")
        setDomain(market)
        Timber.e("XXX-PrePurchaseBaseFragment SDK loadDiscoveryHome() invoked ")
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage("/", TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * With no current page in the view model, the load is tagged InterceptUrl.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.getCurrentPage() ?: TMDiscoveryState.InterceptUrl,
        )
    }

    /**
     * A cached entity is reused only when its market matches the current one; a cache miss or
     * another market fetches the details again.
     */
    private fun retrieveEntityDetails(key: String) {
        val entity = viewModel.getAbstractEntity(key)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.InterceptUrl)
        entity?.let {
            if (entity.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
                viewModel.updateCurrentAbstractEntity(entity, key)
            } else {
                getDiscoveryDetails()
            }
        } ?: run {
            getDiscoveryDetails()
        }
    }

    /**
     * Favorites show only in the TM app, off the home page and outside search.
     */
    private fun isFavoritesVisible(): Boolean {
        return PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
    }

    private fun setupMarketObserver() {
        // Runs for each browsing market the view model posts. A null market leaves
        // currentMarketDomain unchanged, and setDomain(null) falls back to the configured host
        // type.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { domain ->
            binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(
                PrePurchaseSDK.currentMarketDomain,
                requireContext(),
            )
            binding.countryPickerLayout.ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE
            isFirstLocationJSCallBack = true
            domain?.let { PrePurchaseSDK.currentMarketDomain = it }
            setDomain(domain)
            // Home loads only when no attraction or venue id is set, so a launch straight into a
            // detail page is not replaced by home.
            if (attractionID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.e("XXX-PrePurchaseBaseFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(domain)
            }
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
    }

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        expandAppBar = true
        // The load path is built from the category URL's encoded path and query; for example path
        // /x/y with query a=1 becomes "/x/y?a=1".
        val uri = category.url?.toUri()
        val localParams =
            StringBuilder().apply {
                append(uri?.encodedPath)
                uri?.encodedQuery?.let { eQ -> append("?"); append(eQ) }
            }.toString()
        loadDiscoveryInterceptedUrl(localParams)
    }

    private fun setCollapsableListener() {
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Timber.e("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            // Title alpha follows the collapse: offset 0 (expanded) gives 0, offset
            // -totalScrollRange gives 1; with a range of 400 and offset -100 the title is at 0.25.
            val titleAlpha = (verticalOffset.toFloat() / -binding.appbar.totalScrollRange).coerceIn(0.0f, 1.0f)
            binding.globalDetailLayout.toolbarTitle.alpha = titleAlpha
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * The view model gets the environment first. Debug builds whose environment needs a custom
     * domain use the market's custom domain, falling back to the market host; otherwise the host
     * of the market, or of the configured host type when the market is null.
     */
    internal fun setDomain(market: TMMarketDomain?) {
        viewModel.setEnvironment(tmPrePurchase.environment)
        domain = if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) {
            market?.getCustomDomain(tmPrePurchase.environment)
                ?: viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        } else {
            viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        }
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * Runs updateMemberInfo once the view lifecycle reaches CREATED, cancelled with the view.
     */
    internal fun setMemberInfo() {
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                updateMemberInfo()
            }
        }
    }

    /**
     * Clearing the ids makes checkIfNewId treat the next artist or venue URL as new.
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

    private fun setUpCategoryHero(category: Category) {
        var name = ""
        // Categories with an id use the view model's drawable for it; others use the large city
        // image. In both cases the sharp image goes into heroTarget with center crop, and a second
        // load with rounded corners goes into the blur view.
        if (!category.id.isNullOrEmpty()) {
            val categoryDrawable = viewModel.getCategoryDrawable(category.id ?: "")
            setToolbarColor(true)
            glide
                .asBitmap()
                .load(categoryDrawable)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)
            val requestOptions = (RequestOptions()).apply { transform(RoundedCorners(100)) }
            glide.applyDefaultRequestOptions(requestOptions)
            glide
                .load(categoryDrawable)
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        } else {
            glide
                .asBitmap()
                .load(category.cityImageLarge)
                .placeholder(R.drawable.app_category_miscellaneous)
                .apply(RequestOptions.centerCropTransform())
                .into(heroTarget as BitmapImageViewTarget)
            val requestOptions = (RequestOptions()).apply { transform(RoundedCorners(100)) }
            glide.applyDefaultRequestOptions(requestOptions)
            glide
                .load(category.cityImageLarge)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean = false
                    },
                )
                .placeholder(R.drawable.app_category_miscellaneous)
                .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        }
        // Name preference: fullCityName, then name, else "".
        category.fullCityName?.let { name = it } ?: category.name?.let { name = it }
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, name)
            text = name
        }
        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, name)
            text = name
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(WebViewMarginMode.None)
        // A city name marks a city page. The menu is rebuilt only for city or genre pages, so
        // onCreateMenu runs again with the new flags.
        viewModel.isCDP = !category.cityName.isNullOrEmpty()
        viewModel.isCGP = category.isCGP()
        if (viewModel.isCDP || viewModel.isCGP) {
            requireActivity().invalidateMenu()
        }
    }

    /**
     * Sets the accessible description from fullCityName, then name, along with the bitmap.
     */
    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget =
            object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    super.onResourceReady(resource, transition)
                    with(binding.collapsingHero.ivIgniteHeroImage) {
                        contentDescription = getString(R.string.image_description, category.fullCityName ?: category.name ?: "")
                        setImageBitmap(resource)
                    }
                }
            }
    }

    private fun setUpAbstractHero(inEntity: DiscoveryAbstractEntity) {
        // Attractions use prismicImage, then the first metadata image; venues use the view model's
        // venue image source.
        val imgUrl = if (inEntity is DiscoveryAttraction) {
            inEntity.prismicImage ?: inEntity.imageMetadataList?.firstOrNull()?.url
        } else {
            viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(inEntity.name)
        setHeroGlideTarget(inEntity)
        setToolbarColor(true)
        glide
            .asBitmap()
            .load(imgUrl)
            .placeholder(R.drawable.venue_img)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)
        val requestOptions = (RequestOptions()).apply { transform(RoundedCorners(100)) }
        glide.applyDefaultRequestOptions(requestOptions)
        glide
            .load(imgUrl)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            )
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, inEntity.name ?: "")
            text = inEntity.name
            // Starts invisible; the offset listener fades it in as the app bar collapses.
            alpha = 0f
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, inEntity.name ?: "")
            text = inEntity.name ?: ""
        }

        binding.setScrollBehavior(true)
        setWebViewTopMargin(WebViewMarginMode.None)
    }

    /**
     * The title background shows only in the TM app, and the app bar starts collapsed.
     */
    private fun setIgniteLayoutVisibility() {
        val visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.collapsingHero.vTitleBackground.updateVisibility(visibility)
        binding.appbar.setExpanded(false)
    }

    /**
     * Order matters: checkIfNewId updates the ids before the hero checks read them, and
     * shouldClearHistory runs after the URL is tracked, so the finished page stays as the only
     * history entry.
     */
    private fun pageFinished(url: String) {
        Timber.e("XXX- Finished Loading URL: $url")
        setMemberInfo()
        setTMLogoVisibility()
        checkIfNewId(url)
        checkIfArtistOrVenue()
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false
        PrePurchaseSDK.pageLoadCount += 1
        // Only on the home screen: with pageLoadCountLimit.count equal to N, the stored payload is
        // pushed on the (N+1)th finished page, then the counter and payload reset.
        if (PrePurchaseSDK.isDiscoveryHomeScreen && PrePurchaseSDK.pageLoadCount > PrePurchaseSDK.pageLoadCountLimit.count) {
            val updatedPayload = PrePurchaseSDK.currentLocationPayload
            updatedPayload?.let {
                Timber.e("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                // Blank payloads and international markets are not pushed, but the payload is
                // still cleared below.
                if (it.isNotBlank() && !PrePurchaseSDK.currentMarketDomain.isInternational()) {
                    binding.discoveryLayout.discoveryWebView.updateLocation(it)
                    Timber.e("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: ${PrePurchaseSDK.currentMarketDomain}")
                }
            }
            PrePurchaseSDK.pageLoadCount = 0 // Reset counter
            PrePurchaseSDK.currentLocationPayload = null
        }
    }

    private fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * Toolbar and home-item path: goes back in web history, or reports onPrePurchaseClosed when
     * there is none.
     */
    private fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    /**
     * System back path: the same steps as onActionPressed, but it reports
     * onPrePurchaseBackPressed.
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
     * One-shot: expands the hero with the web view flush to the top, then clears the flag.
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebViewTopMargin(WebViewMarginMode.None)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    /**
     * React tab URLs keep the hero as it is; any other page, or a null URL, collapses it before
     * going back.
     */
    private fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.url
        if (url != null && url.isReactTab()) return
        binding.appbar.setExpanded(false, true)
    }

    /**
     * One-shot: clears the web view history and resets the flag.
     */
    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    private fun setBrowsingView(title: String?) {
        // Case-insensitive: a title of "Search results" becomes the localized search label
        // followed by " results".
        val title =
            if (title != null && title.contains(KEY_SEARCH, true)) title.replace(KEY_SEARCH, getString(R.string.tm_menu_label_search), true) else title
        Timber.e("XXX-PrePurchaseFragment setBrowsingView")
        binding.appbar.setExpanded(false, true)
        binding.setScrollBehavior(false)
        binding.countryPickerLayout.apply {
            ivTmLogo.visibility = View.GONE
            toolbarTitle.text = title
            toolbarTitle.visibility = View.VISIBLE
        }
        hideCountrySelector()
        // Clears the ids and hero, so a later detail page is treated as new.
        cleanUpHero()
        setToolbarColor(false)
        viewModel.updateMenuVisibility(false)
    }

    /**
     * Default is the toolbar height plus the status bar top inset, None is 0, and Custom uses the
     * given value. It returns when the binding is gone or the margin is unchanged, so no needless
     * relayout happens.
     */
    private fun setWebViewTopMargin(mode: WebViewMarginMode) {
        val binding = _binding ?: return
        val targetMargin = when (mode) {
            is WebViewMarginMode.Default -> binding.toolbarPrepurchase.height + (statusBarInsets?.top ?: 0)
            is WebViewMarginMode.None -> 0
            is WebViewMarginMode.Custom -> mode.topMargin
        }
        val targetView = binding.discoveryLayout.discoveryWebView
        val lp = targetView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (lp.topMargin == targetMargin) return
        lp.topMargin = targetMargin
        targetView.layoutParams = lp
        Timber.d("Discovery WebView top margin set to $targetMargin")
    }

    /**
     * Skipped when there is no activity or it is finishing. shouldShowMenu true gives a
     * transparent toolbar over the hero with the detail layout; false gives the brand color with
     * the country picker layout. isCDP and isCGP are reset here, so callers set them afterwards.
     */
    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        if (activity != null && !requireActivity().isFinishing) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
            PrePurchaseSDK.isDiscoveryHomeScreen = false
            isHome = false
            isSearch = viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch
            viewModel.isCDP = false
            viewModel.isCGP = false
            val color = if (shouldShowMenu) Color.TRANSPARENT else brandColor
            binding.appbar.visibility = View.VISIBLE
            updateToolbarVisibility(true)
            binding.countryPickerLayout.layout.visibility = if (shouldShowMenu) View.GONE else View.VISIBLE
            binding.globalDetailLayout.root.visibility = if (shouldShowMenu) View.VISIBLE else View.GONE
            // Without an AppCompatActivity, only the visibility changes above take effect.
            val activity = this.activity as? AppCompatActivity ?: return
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(activity.resources, R.drawable.ignite_back_button, activity.theme)
            mActionBarBackgroundDrawable = ColorDrawable(color)
            activity.setSupportActionBar(binding.toolbarPrepurchase)
            activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeButtonEnabled(true)
            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = color
            Timber.e("Setting ToolBarNot Home with color: $color")
            Timber.e("Setting ToolBarNot Home with Activity: ${requireActivity()::class.java.name}")
        }
    }

    /**
     * When launchingNonDiscoveryHomeScreen is set, the indicator is homeActionDrawable alone (none
     * if null); otherwise the tm_menu fallback applies. The home-as-up button stays disabled on
     * the home toolbar.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.run {
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, homeActionDrawable ?: R.drawable.tm_menu, getActivity()?.theme)
            val homeAsUpIndicator =
                if (PrePurchaseSDK.launchingNonDiscoveryHomeScreen) {
                    homeActionDrawable?.let {
                        ResourcesCompat.getDrawable(resources, it, getActivity()?.theme)
                    }
                } else {
                    mBrandHomeAsUpIndicator
                }
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setHomeAsUpIndicator(homeAsUpIndicator)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Set up only in the TM app on the home page; a click only tells the country picker listener
     * that the picker opened.
     */
    private fun setupCountrySelector() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val marketDomain = PrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(marketDomain, requireContext())
                visibility = View.VISIBLE
                countryDropDownListener = PrePurchaseBaseFragmentCountrySelectorListener(this, this@PrePurchaseBaseFragment)
                setOnClickListener { tmPrePurchaseCountryPickerListener?.onCountryPickerOpened() }
            }
        }
    }

    /**
     * Skipped while the activity is finishing. It switches to the home mode: no hero or ids,
     * brand-colored toolbar and status bar, country picker row, no favorite or share items.
     */
    private fun setupToolbarHome(integer: Int?) {
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.isDiscoveryHomeScreen = true
            cleanUpHero()
            updateToolbarVisibility(true)
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(resources, integer ?: R.drawable.tm_menu, getActivity()?.theme)
            mActionBarBackgroundDrawable = ColorDrawable(brandColor)
            isHome = true
            isSearch = false
            viewModel.isCDP = false
            viewModel.isCGP = false
            binding.setScrollBehavior(false)
            setWebViewTopMargin(WebViewMarginMode.Default)
            Timber.e("XXX-PrePurchaseFragment setupToolbarHome")

            binding.countryPickerLayout.run {
                root.visibility = View.VISIBLE
                ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
                toolbarTitle.text = null
                toolbarTitle.visibility = View.GONE
            }
            requireActivity().window.statusBarColor = brandColor
            viewModel.updateMenuVisibility(false)

            val activity = this.activity

            (activity as? AppCompatActivity)?.run {
                setSupportActionBar(binding.toolbarPrepurchase)
                supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setHomeButtonEnabled(false)
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    /**
     * Tied to viewLifecycleOwner at CREATED, so the provider is removed when the view is
     * destroyed.
     */
    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.run {
            invalidateMenu()
            addMenuProvider(
                this@PrePurchaseBaseFragment,
                viewLifecycleOwner,
                Lifecycle.State.CREATED,
            )
        }
    }

    /**
     * Transparent over a hero, brand color otherwise, for both the action bar and the status bar.
     */
    private fun setToolbarColor(shouldShowMenu: Boolean) {
        val color = if (shouldShowMenu) Color.TRANSPARENT else brandColor
        mActionBarBackgroundDrawable = ColorDrawable(color)
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)

        requireActivity().window.statusBarColor = color
        Timber.e("Setting ToolBarNot Home with color: $color")
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    /**
     * Reads the bundled supported-URL rules; use closes the reader even if reading fails.
     */
    private fun setSupportedUrls() {
        val json =
            resources
                .openRawResource(R.raw.supported_urls)
                .bufferedReader()
                .use { it.readText() }
        val supportedUrls = Gson().fromJson(json, ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(supportedUrls)
    }

    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        // The interface and listener are attached before the first load, so pages can reach the
        // view model from the start.
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.discoveryJSInterface,
            viewModel.javascriptInterfaceName,
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // The view model builds the user agent from the web view's default one.
            userAgentString = viewModel.buildUserAgentString(this.userAgentString ?: "")
        }
        // The starting market comes from the authentication locale when it maps to a market,
        // otherwise from the configured host type.
        val locale = tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPrePurchaseWebsiteConfiguration.hostType
        setDomain(locale)
    }

    /**
     * Detaches every LiveData observed in setObservers and setupMarketObserver.
     */
    private fun removeObservers() {
        viewModel.discoveryStateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.cookiesSetLiveData.removeObservers(viewLifecycleOwner)
        viewModel.token.removeObservers(viewLifecycleOwner)
        viewModel.shareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.favoriteLiveData.removeObservers(viewLifecycleOwner)
        viewModel.visibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.openLoginLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webErrorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.locationJSONString.removeObservers(viewLifecycleOwner)
        viewModel.locationUpdateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.countryMarket.removeObservers(viewLifecycleOwner)
        viewModel.searchLiveData.removeObservers(viewLifecycleOwner)
        viewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.abstractEntityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.categoryPageLiveData.removeObservers(viewLifecycleOwner)
        viewModel.tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
        viewModel.browsingMarket.removeObservers(viewLifecycleOwner)
    }

    /**
     * Empty values are skipped and values trimmed. The origin parameter is added only when both
     * the id and its parameter name are set.
     */
    private fun retainSpecialParams(attractionPath: String): String {
        val builder = TMUrlBuilder(attractionPath)
        tmPrePurchaseWebsiteConfiguration.discreteId
            ?.takeIf { it.isNotEmpty() }
            ?.let { builder.addDiscreteId(it.trim()) }
        tmPrePurchaseWebsiteConfiguration.originId?.let { originId ->
            tmPrePurchaseWebsiteConfiguration.originIdParamName?.let { originIdParamName ->
                builder.addOriginId(originIdParamName.trim(), originId.trim())
            }
        }
        tmPrePurchaseWebsiteConfiguration.subChannelId
            ?.takeIf { it.isNotEmpty() }
            ?.let { builder.addSubChannelId(it.trim()) }
        tmPrePurchaseWebsiteConfiguration.additionalURLParameters
            ?.takeIf { it.isNotEmpty() }
            ?.let { builder.addAdditionalURLParameters(it) }
        return builder.build()
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * A null market is ignored.
     */
    private fun updateBrowsingMarket(market: TMMarketDomain?) {
        market?.let { viewModel.updateBrowsingMarket(it) }
    }

    /**
     * Keeps references to both items so LiveData observers can change them later without a menu
     * rebuild.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.e("XXX-PrePurchaseFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        updateMenuVisibility(favoriteMenu, shareMenu, isFavoritesVisible(), tmPrePurchaseWebsiteConfiguration.showShareToolbarButton)
    }

    private fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        isVisible: Boolean,
        isShareVisible: Boolean,
    ) {
        Timber.e("XXX-PrePurchaseFragment updateMenuVisibility called")
        // Does nothing until both items exist.
        if (favoriteItem == null || shareItem == null) {
            return
        }
        Timber.e("XXX-PrePurchaseFragment updateMenuVisibility isVisible: $isVisible")
        // For example, on a genre page favorite is hidden and share shown even when
        // showShareToolbarButton is false.
        favoriteItem.isVisible =
            (isVisible && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext) && !viewModel.isCDP && !viewModel.isCGP)
        shareItem.isVisible = (isShareVisible || viewModel.isCDP || viewModel.isCGP)
        updateFavoriteMenu(viewModel.getShowFavoritesState())
    }

    /**
     * Does nothing before the menu is created; otherwise syncs the checked state, icon and
     * accessible label.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        Timber.e("XXX-PrePurchaseFragment updateMenuVisibility isFavorite: $isFavorite favoriteMenu: $favoriteMenu")
        favoriteMenu?.let { favorite ->
            if (isFavorite) {
                favorite.isChecked = true
                favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
                favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
            } else {
                favorite.isChecked = false
                favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
                favoriteMenu?.contentDescription = getString(R.string.add_favorite)
            }
        }
    }

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        // The dialog is kept in errorDialog so the offline check and onPause can see it.
        errorDialog =
            showErrorDialog(
                message.second.name,
                R.string.sorry,
                R.string.error_retrieving_data,
                R.string.tm_ok,
                message.first.message,
            ) { dialog, _ ->
                dialog.dismiss()
                // After dismissal it leaves the page unless the error is about event details or
                // the user is on home.
                if (message.second.code != DiscoveryAPIError.EventDetails.code && isHome.not()) onActionPressed()
            }
        errorDialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed so no dialog outlives the visible fragment; the null lets the offline check
        // show a new one later.
        errorDialog?.apply {
            dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("XXX-PrePurchaseBaseFragment SDK onDestroyView() invoked")
        // Order matters: observers go before teardown, and cleanUpLayoutListeners clears the
        // binding, so nothing after it may touch binding.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests are cleared first, then the listeners. The web view loses its client and
     * JavaScript interface before it is destroyed and removed from its parent.
     */
    private fun cleanUpLayoutListeners() {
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
        binding.discoveryLayout.discoveryWebView.apply {
            webChromeClient = null
            destroyClient()
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
            removeAllViews()
            destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        _binding = null
    }

    /**
     * Applies decor fitting only when attached to an activity with a window.
     */
    private fun shouldFitSystemUI(fit: Boolean) {
        Timber.e("XXX-PrePurchaseBaseFragment SDK Should Window fit Decor: $fit")
        activity?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, fit)
        }
    }

    /**
     * Locations pushed by PrePurchaseSDK are handed to the view model unchanged.
     */
    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }
}
