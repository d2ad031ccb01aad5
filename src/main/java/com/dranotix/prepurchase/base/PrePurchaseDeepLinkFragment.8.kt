package com.dranotix.prepurchase.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import app.views.o
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(),
    LocationUpdate,
    o {

    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var tmAuthentication: TMAuthentication? = null

    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var clearHistory: Boolean = false

    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    /**
     * Default brand colour used for the toolbar and status bar until a different value is set.
     */
    private var brandColor: Int = "#121212".toColorInt()
    private var appInstallerID: String? = null
    private var appID: String? = null
    private var expandAppBar: Boolean = false
    private var isHome: Boolean = false
    private var isSearch: Boolean = false
    private var favoriteMenu: MenuItem? = null

    private var brandName: String? = null


    private fun setupToolbarHome(startHomeAsUpIndicator: Int? = null) {
        // Skipped while the host activity is finishing; a null activity does not skip it.
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.isDiscoveryHomeScreen = true

            cleanUpHero()

            updateToolbarVisibility(true)

            // With no indicator passed, the home screen shows the R.drawable.tm_menu icon.
            mBrandHomeAsUpIndicator = resources.getDrawable(startHomeAsUpIndicator ?: R.drawable.tm_menu, activity?.theme)
            mActionBarBackgroundDrawable = ColorDrawable(brandColor)

            isHome = true
            isSearch = false
            viewModel.setCDP(false)
            viewModel.setCGP(false)
            binding.setScrollBehavior(false)
            setWebViewTopMargin(WebViewMarginMode.Default)
            Timber.e("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
            val countryPickerLayout = binding.countryPickerLayout
            countryPickerLayout.root.visibility = View.VISIBLE
            // The country selector icon shows only when checkIfTmApp is true; the picker row
            // itself always shows on home.
            countryPickerLayout.ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            countryPickerLayout.toolbarTitle.text = null
            countryPickerLayout.toolbarTitle.visibility = View.GONE

            // The status bar takes the same brandColor as the toolbar background set below.
            requireActivity().window.statusBarColor = brandColor

            viewModel.updateMenuVisibility(false)

            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.p(true)
                activity.supportActionBar?.s(true)
                activity.supportActionBar?.t(false)
                activity.supportActionBar?.u(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.m(mActionBarBackgroundDrawable)
            }
        }
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // Runs inside the coroutine so the build can finish before onLoad; a failed build
            // gives null through getOrNull, and onLoad then gets no authentication.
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
            // Member info and discovery details are fetched only after onLoad has received the
            // listeners and WebView.
            setMemberInfo()
            Timber.e("XXX-PrePurchaseDeepLinkFragment setupViewModel invoked")
            getDiscoveryDetails()
        }
    }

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
            // The current user agent is extended rather than replaced; a null agent is treated as
            // empty.
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        // The authentication locale wins; the configured host is the fallback
        setDomain(
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    private fun shouldClearHistory() {
        if (clearHistory) {
            // One-shot: the flag is reset first, so the history is cleared once per request.
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    private fun shouldCollapseHero() {
        // React tab URLs keep the hero as it is; a null URL falls through and collapses it.
        if (binding.discoveryLayout.discoveryWebView.url != null
                    && binding.discoveryLayout.discoveryWebView.url?.isReactTab() == true
        ) return

        binding.appbar.e(false, true, true)
    }

    private fun shouldExpandHero() {
        // One-shot expansion: the WebView loses its top margin and scrolls with the app bar, then
        // the flag is reset.
        if (expandAppBar) {
            setWebViewTopMargin(WebViewMarginMode.None)
            binding.setScrollBehavior(true)
            binding.appbar.e(true, true, true)

            expandAppBar = false
        }
    }

    private fun shouldFitSystemUI(fit: Boolean) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: $fit")
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, fit)
        }
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    private fun updateFavoriteMenu(check: Boolean) {
        // Does nothing until favoriteMenu has been assigned.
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

    private fun updateMenuVisibility(
        favoriteMenuItem: MenuItem?,
        shareMenuItem: MenuItem?,
        isFavoriteVisibility: Boolean,
        isShareVisibility: Boolean
    ) {
        Timber.e("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")

        // Both items are required; if either is null, neither visibility nor favorite state
        // changes.
        if (favoriteMenuItem != null && shareMenuItem != null) {
            Timber.e("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $isFavoriteVisibility")

            // Favorite shows only when requested, inside the TM app, and on neither a CDP nor a
            // CGP page.
            favoriteMenuItem.isVisible =
                if (isFavoriteVisibility) (
                        PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext) && !viewModel.isCDP() && !viewModel.isCGP())
                else false


            // Share is forced visible on CDP and CGP pages even when not requested.
            shareMenuItem.isVisible =
                if (isShareVisibility || viewModel.isCDP() || viewModel.isCGP()) true else false

            updateFavoriteMenu(viewModel.showFavoritesState)
        }
    }

    private fun updateProgressBarVisibility(isShowProgress: Boolean) {
        binding.progressBar.visibility = if (isShowProgress) View.VISIBLE else View.GONE
    }

    private fun updateToolbarVisibility(isToolbarVisibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (isToolbarVisibility) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onAttach() invoked")
        // The back handler is registered as soon as the fragment is attached.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContext(requireContext())
        getExtras()

        activity?.invalidateOptionsMenu()

        // Uses the host package name, else brandName.
        this.appInstallerID = context?.packageName ?: brandName
        this.appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.registerLocationListener(this)
        // Page load counting starts again from zero for each new fragment instance.
        PrePurchaseSDK.pageLoadCount = 0
        Timber.e("XXX-PrePurchaseDeepLinkFragment SDK onCreate() invoked")
    }

}
