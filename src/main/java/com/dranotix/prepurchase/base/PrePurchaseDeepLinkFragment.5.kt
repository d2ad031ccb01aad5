package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.util.isCGPUrl
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import kotlinx.coroutines.launch
import app.views.o
import timber.log.Timber

/**
 * Hosts the discovery web view and turns its navigation, login, cookie and error events into
 * toolbar, history and page-load changes.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, o {
    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    private var homeActionDrawable: Int? = null
    private var isSearch = false
    var clearHistory = false
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var isPageLoading = false
    /**
     * Must be assigned before any navigation event arrives. The InterceptUrl and BrowsingDiscovery
     * branches read it and would throw if it were still unset.
     */
    private lateinit var domain: String
    private var reloadPage = false
    private var expandAppBar = false
    private var tmAuthentication: TMAuthentication? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var brandColor = Color.parseColor("#121212")
    private var brandName: String? = null
    private val loginLauncher: ActivityResultLauncher<Intent>

    private val cookiesSetLiveData: Observer<SingleLiveDataValue<Boolean?>> =
        Observer {
            Timber.e("XXX-PrePurchaseDeepLinkFragment cookiesSetLiveData called")
            // A pending reload comes from an intercepted identity URL. Without it, the web view is
            // only told that the user is now logged in, and nothing reloads.
            if (reloadPage) {
                reloadPage = false
                // The load-count limit switches to the signed-in value before the reload, so the
                // reloaded page counts against that limit.
                PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

    private val tokenLiveData: Observer<Pair<String?, String?>?> =
        Observer { tokens ->
            tokens?.let {
                Timber.e("XXX-PrePurchaseDeepLinkFragment token livedata called")
                // Missing token parts are sent as empty strings, and a null pair is ignored.
                val data = SaveAuthCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    it.first ?: "",
                    it.second ?: "",
                    PrePurchaseSDK.languageParam
                )
                viewModel.saveOAuthCookies(data)
            }
        }

    private val favoriteLiveData: Observer<Boolean> =
        Observer { favorite ->
            viewModel.showFavoritesState = favorite
            Timber.e("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $favorite")
            updateFavoriteMenu(viewModel.showFavoritesState)
        }

    private val webErrorLiveData: Observer<Pair<*, *>> =
        Observer {
            Timber.e("DISCO WEB Error $it")
            // A null web view URL is reported as an empty string.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", "$it")
        }

    private val toolbarVisibilityState: Observer<SingleLiveDataValue<Pair<Int, Boolean>?>> =
        Observer {
            // Consumed once, so a re-delivered value after a configuration change does not reapply
            // the toolbar state. Only the Boolean half of the pair is used.
            it.getContentIfNotConsumed()?.let { pair ->
                updateToolbarVisibility(pair.second)
            }
        }

    private val webViewNavigationLiveData: Observer<SingleLiveDataValue<Pair<TMDiscoveryState, String>?>> =
        Observer {
            it.getContentIfNotConsumed()?.let {
                // When offline, the dialog is shown and this event is dropped. If the dialog is
                // already showing, the event is still processed, so the dialog is not stacked
                // twice.
                if (context?.isNetworkOffline == true && errorDialog?.isShowing != true) {
                    displayNetworkConnectionDialog()
                    return@let
                }
                PrePurchaseSDK.checkIfTmApp(requireContext())
                Timber.e("Current State: ${it.first} URL: ${it.second}")
                // Recorded before dispatch so every branch below, including early page-start
                // handling, sees the latest URL.
                viewModel.currentURL = it.second
                when (it.first) {
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        updateProgressBarVisibility(true)
                        viewModel.getThirdPartyCookies()
                        // An empty URL still shows the progress bar and requests cookies, but
                        // loads nothing.
                        if (it.second.isNotEmpty()) {
                            val path: Uri = Uri.parse(it.second)
                            val url = path.path
                            // The order of checks matters: a home-page path wins over every
                            // pattern below, and major/minor category URLs are caught before the
                            // final fallback.
                            if (url != null && url.isHomePage()) {
                                clearHistory = true
                                loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                            } else if (path.toString().isFastlyDebug()) {
                                binding.discoveryLayout.discoveryWebView.loadUrl(it.second)
                                clearHistory = true
                            } else if (path.toString().isIdentity()) {
                                // Set here and cleared by cookiesSetLiveData, so the page reloads
                                // once after the OAuth cookies are saved rather than on every
                                // cookie update.
                                reloadPage = true
                                viewModel.getOAuth()
                            } else if (path.toString().isEvent()) {
                                interceptEvent(it)
                            } else if (path.toString().isAttraction() || path.toString().isVenue()) {
                                getLegacyID(it)
                            } else if (path.toString().isMajorUrl() || path.toString().isMinorUrl()) {
                                viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                lifecycleScope.launch {
                                    loadDiscoveryInterceptedUrl(it.second.substringAfter(domain + "/", it.second))
                                }
                            } else if (path.toString().isReview()) {
                                expandAppBar = true
                                // Drawable alpha runs from 0 to 255, so 1 leaves the bar
                                // background almost fully transparent.
                                mActionBarBackgroundDrawable?.alpha = 1
                                viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                loadDiscoveryInterceptedUrl(newPath)
                            } else if (path.toString().isSearch()) {
                                val title = getString(R.string.tm_menu_label_search)
                                setBrowsingView(title)
                                val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                loadDiscoveryInterceptedUrl(newPath)
                            } else {
                                // In debug builds, hosts outside the configured domain are
                                // stripped by their own host instead, so pages from other
                                // environments still load as relative paths.
                                if (!domain.contains(path.host ?: "") && PrePurchaseSDK.isDebug) {
                                    if (path.toString().isMajorUrl() || path.toString().isMinorUrl())
                                        viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    loadDiscoveryInterceptedUrl(it.second.substringAfter(path.host + "/", it.second))
                                } else {
                                    val newPath = path.toString().substringAfter(domain + "/", path.toString())
                                    loadDiscoveryInterceptedUrl(newPath)
                                }
                            }
                        }
                    }
                    TMDiscoveryState.BrowsingDiscovery -> {
                        viewModel.setCurrentPage(it.first)
                        Timber.e("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        // History is cleared on reaching discovery home, so Back cannot return to
                        // pages before it.
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }
                    TMDiscoveryState.BrowsingResults, TMDiscoveryState.BrowsingSearch, TMDiscoveryState.ReviewSuccessPage -> {
                        Timber.e("Discovery Browse State: ${it.first}, URL: ${it.second}")
                        viewModel.setCurrentPage(it.first)
                        isSearch = (it.first == TMDiscoveryState.BrowsingSearch)
                        expandAppBar = false
                        val title = if (it.first == TMDiscoveryState.ReviewSuccessPage) {
                            // After a review, the title prefers the abstract data's name and falls
                            // back to one taken from the URL.
                            viewModel.discoveryAbstractData?.name ?: extractTitle(it.second)
                        } else {
                            extractTitle(it.second)
                        }
                        setWebViewTopMargin(WebViewMarginMode.Default)
                        setToolbarNotHome(false)
                        setBrowsingView(title)
                    }
                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }
                    TMDiscoveryState.PageStarted -> {
                        Timber.e("Started Loading URL: ${it.second}")

                        updateProgressBarVisibility(true)
                        // java.net.URL throws MalformedURLException when the string is not a valid
                        // absolute URL.
                        viewModel.onPageStarted(URL(it.second))
                        isPageLoading = true
                    }
                    TMDiscoveryState.PageFinished -> {
                        viewModel.getThirdPartyCookies()
                        pageFinished(it.second)
                    }
                    TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        viewModel.setCurrentPage(it.first)
                        setToolbarNotHome(true)
                        viewModel.isCGP = it.second.isCGPUrl()
                        viewModel.trackGenrePageLoaded(it.second)
                    }
                    TMDiscoveryState.ReviewPage -> {
                        viewModel.setCurrentPage(it.first)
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
                    TMDiscoveryState.ExternalURL -> {
                        viewModel.setCurrentPage(it.first)
                        updateProgressBarVisibility(false)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.second))
                        // Opens an app that handles the link if one exists. Otherwise it shows an
                        // in-app web view over the content root and reports the unsupported URL to
                        // analytics.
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

    private val loginRequestData: Observer<SingleLiveDataValue<Unit>?> =
        Observer {
            // Single-consume, so resubscribing does not launch login again. Nothing happens when
            // tmAuthentication or its login intent is null.
            it?.getContentIfNotConsumed()?.let {
                tmAuthentication?.getLoginIntent(requireActivity())?.let {
                    loginLauncher.launch(it)
                }
            }
        }

    private val eventDetailsLiveData: Observer<SingleLiveDataValue<EventDetail?>?> =
        Observer {
            // Consumed once, so event details open a single time per emission.
            it?.getContentIfNotConsumed()?.let {
                Timber.e("DISCO WEB $it")
                viewModel.openEventDetails(it)
            }
        }
}
