package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import g5.e_2
import kotlinx.coroutines.launch
import ld.b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.views.o

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, o {

    // ******** Variables ********
    private var brandName = ""
    private var homeActionDrawable: Int? = null

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * This throws a NullPointerException whenever _binding is null, for example after
     * cleanUpLayoutListeners.
     */
    private val binding
        get() = _binding!!

    private var favoriteMenu: MenuItem? = null

    private var shareMenu: MenuItem? = null

    private var tmAuthentication: TMAuthentication? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null

    private var expandAppBar: Boolean = false

    var clearHistory = false

    private var tmDiscoveryAPI: TMDiscoveryAPI? = null
    private var tmPrePurchase: TMPrePurchase? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? =
        null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? =
        null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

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
    private lateinit var domain: String
    private var deepLinkPath: String? = null
    private var brandColor: Int = Color.parseColor("#121212")
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var statusBarInsets: e_2? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var reloadPage = false
    var categoryId: String? = null
    private var isSearch = false
    var classificationId: String? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null
    private var heroTarget: b_2? = null
    private val viewModel: DeepLinkViewModel by viewModel(qualifier = named("DeeplinkViewModel"))
    private var isHome = true
    private var venueKeyPath: String? = null
    private val glide by inject<RequestManager>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )
    private var isPageLoading: Boolean = false

    var isFirstLocationJSCallBack: Boolean = true

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        tmAuthentication?.onActivityResult(it.resultCode, it.data)
        // Without result data this takes the logout branch. When data is present but lacks the
        // EXTRA_IS_LOGIN extra, the default of true takes the login branch. The result is passed
        // to tmAuthentication first, before either listener runs.
        if (true == it.data?.getBooleanExtra(EXTRA_IS_LOGIN, true)) {
            onReceivedLoginListener()
        } else {
            onReceivedLogoutListener()
        }
    }

    private var dropDown: TMPrePurchaseDropDown? = null

    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }

        /**
         * The key for the specific entity id
         */
        private const val KEY_ARTIST_ID = "artist_id"

        private const val KEY_VENUE_ID = "VENUE_ID"
    }

    private fun adjustTitleMargin(title: String?) {
        updateMaxWidth(binding.collapsingHero.tvHeroTitle, true)

        // Elvis binds tighter than ">", so a null title counts as length 0 and keeps the 32sp
        // size. A 31-character title counts as two rows and gets 24sp.
        val isTwoRowTitle = title?.length ?: 0 > 30
        val textSize = if (isTwoRowTitle) 24.0F else 32.0F
        binding.collapsingHero.tvHeroTitle.textSize = textSize
    }


    /**
     * Check whether the header should be visible or not based on the page is being navigated
     */
    private fun checkIfCategoryPage(url: String): Boolean {
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            // Category pages start with the app bar collapsed, and expandAppBar records that it
            // should be expanded later.
            binding.appbar.setExpanded(false, true)
            expandAppBar = true

            if (viewModel.category == null) {
                lifecycleScope.launch {
                    viewModel.getCategoryPage(
                        url,
                        categoryId ?: "",
                        classificationId ?: ""
                    )
                }
                // Returning true tells the caller that the category is still being fetched, so the
                // header is not set up on this pass.
                return true
            }

            viewModel.category?.let { viewModel.trackCategory(it, url) }

            // When getCategory finds no match for the URL, the hero title, target and image are
            // left unchanged.
            viewModel.getCategory(url)?.let {
                adjustTitleMargin(it.fullCityName ?: it.name)
                setUpCategoryHeroTarget(it)
                setUpCategoryHero(it)
            }
        }

        // Also returned when the page is not a category page, or when the category is known but no
        // header data matched the URL.
        return false
    }

    /**
     * Check whether the new ID has been found based on the URL be navigated
     */
    private fun checkIfNewId(url: String) {
        val idFromUrl = getIDFromURL(url) ?: ""
        if (isVenue(url)) {
            // Only a new, non-empty venue ID triggers a fetch. The attraction ID is cleared so
            // that only one entity's details are current at a time.
            if (venueID != idFromUrl && idFromUrl.isNotEmpty()) {
                attractionID = null
                venueID = idFromUrl
                venueCode = extractSecondToLastPath(url)
                // This reads the lateinit domain, so it must be set before any venue URL arrives.
                // If "$domain/" does not occur, the whole URL is kept. For example,
                // "<domain>/a/venue/7" gives "a/venue/7".
                venueKeyPath = url.substringAfter("$domain/", url)
                retrieveEntityDetails("${venueKeyPath}/venue/$idFromUrl")
            }
        } else if (isAttraction(url)) {
            if (idFromUrl != attractionID && idFromUrl.isNotEmpty()) {
                venueID = null
                venueCode = null
                attractionID = idFromUrl
                retrieveEntityDetails("/artist/$idFromUrl")
            }
        }
    }

    /**
     * Clearing the IDs makes checkIfNewId treat the next venue or attraction as new, even when it
     * is the one shown before.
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

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog =
            showErrorDialog(
                this,
                message.second.name,
                R.string.sorry,
                R.string.error_retrieving_data,
                R.string.tm_ok,
                message.first.message,
                { dialog, _ ->
                    dialog.dismiss()
                    // An EventDetails error only closes the dialog. Any other error also navigates
                    // back, unless the home page is showing.
                    if (message.second.code != DiscoveryAPIError.EventDetails.code) {
                        if (!isHome) {
                            onActionPressed()
                        }
                    }
                }
            )
        errorDialog?.show()
    }

    private fun cleanUpLayoutListeners() {
        // Glide requests are cleared while heroTarget and the binding still hold their references.
        // Both are nulled further down.
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        // The offset listener is removed before the reference is dropped. Otherwise the app bar
        // would keep calling it.
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()

        dropDown?.onDestroy()
        dropDown = null

        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null

        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)

        binding.discoveryLayout.discoveryWebView.let {
            // The chrome client, the web client and the JavaScript interface are detached before
            // destroy(), so no callback reaches this fragment afterwards.
            it.setWebChromeClient(null)
            it.destroyClient()
            it.removeJavascriptInterface(viewModel.javascriptInterfaceName)
            it.removeAllViews()
            it.destroy()
        }

        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()

        binding.mainContent.removeAllViews()

        // Every step above reads the binding, so it is nulled last. After this, the binding getter
        // throws.
        _binding = null
    }

}
