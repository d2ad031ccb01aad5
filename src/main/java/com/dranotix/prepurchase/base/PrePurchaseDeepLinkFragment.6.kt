package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAPIError
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.extensions.clearAllQueryParameters
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.io.BufferedReader
import java.io.InputStreamReader
import app.views.o
import timber.log.Timber

/**
 * Fragment hosting the discovery web view. It keeps the toolbar, country picker, sharing and
 * location in step with the live data posted by the view model.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, o {

    private lateinit var tmPrePurchaseWebsiteConfiguration : TMPrePurchaseWebsiteConfiguration
    internal var clearHistory = false
    private var domain: String? = null
    private var brandColor = Color.parseColor("#121212")
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var isHome = false
    private var isSearch = false
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var isPageLoading  = false
    internal var isFirstLocationJSCallBack = false

    /**
     * A ViewPage payload is read as a String map. Every other analytics state is read as a
     * String-to-Any map, together with the application context.
     */
    private val onAnalyticsAction = Observer<Pair<TMAnalyticsState, Any>> {
        when(it.first){
            TMAnalyticsState.ViewPage-> {
                Timber.e("View Page: ${it.second}")


                viewModel.onViewPage(it.second as Map<String, String>)
            }
            else -> {
                viewModel.didPerformAction(
                    it.second as Map<String, Any>,
                    requireActivity().applicationContext
                )
            }
        }
    }

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null

    /**
     * Favorite shows only inside the TM app and never on a CDP page. Share shows on every CDP page
     * even when the flag is false. Example: flag false and isCDP true gives share visible and
     * favorite hidden.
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
     * Handles a location JSON string coming from the page. A parse failure, or a country code with
     * no TMMarketDomain entry (valueOf throws), is caught and logged, and then nothing changes.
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


                // Same non-international market: only the location is refreshed and the page stays
                // put.
                if (currentMarketDomain.name.equals(locationModel.countryCode, true)
                    && !isInternational(marketCountryDomain)
                ) {

                    // The payload is pushed only when no page is loading and the current market is
                    // not international. Otherwise it stays in currentLocationPayload.
                    if (!isPageLoading && !isInternational(currentMarketDomain)) {

                        Timber.e("Location JSON String invoked, updating location for current Market")
                        Timber.e("Location JSON String invoked, Current Market: $currentMarketDomain New Market: $locationModel")

                        Timber.e("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(currentLocationPayload ?: "")
                        // Cleared after sending so the same payload is pushed only once.
                        currentLocationPayload = null
                    }
                } else {

                    Timber.e("Location JSON String invoked, Current Market: $currentMarketDomain New Market: ${locationModel.countryCode}")
                    // The location change came from the page, so onLocationValueChanged must not
                    // echo it back. This flag makes it skip one update.
                    isFirstLocationJSCallBack = true

                    currentMarketDomain = marketCountryDomain

                    // Switching market means earlier pages belong to the old market, so history is
                    // cleared.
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
     * Each location value is handled at most once, because contentIfNotConsumed gives null after
     * the first read.
     */
    private val onLocationValueChanged = androidx.lifecycle.Observer<SingleLiveDataValue<Location>> {
        val location = it.contentIfNotConsumed
        if (location != null) {

            binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)

            // If Location change was from JS, no need to send it again to JS (SDK)
            if (isFirstLocationJSCallBack) {
                // The flag is reset before returning, so only one echoed update is skipped.
                isFirstLocationJSCallBack = false
                return@Observer
            }
            viewModel.onDidUpdateLocation(location)
        }
    }

    /**
     * Called when the market is picked natively. The flag and history are set the same way as for
     * a page-driven market change.
     */
    private val onMarketDomainChanged = androidx.lifecycle.Observer<TMMarketDomain?> { model ->
        if (model != null) {
            PrePurchaseSDK.currentMarketDomain = model
            val drawable = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
            binding.countryPickerLayout.ivCountrySelector.background = drawable
            // The flag picker appears only in the TM app and only when the country configuration
            // enables the selector. A null configuration keeps it hidden.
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

    private val onShareRequested =
        androidx.lifecycle.Observer<ShareEvent> {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"

            // CDP and CGP pages always share the current URL with its query parameters stripped.
            // Other pages prefer the entity's own share URL.
            val url =
                if (viewModel.isCDP || viewModel.isCGP) {
                    viewModel.currentURL?.toUri()?.clearAllQueryParameters().toString()
                } else {
                    it.entity?.shareURL
                        ?: viewModel.currentURL?.toUri()?.clearAllQueryParameters().toString()
                }
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)

            // Tracked before the chooser opens, so the action is recorded even if the user
            // cancels.
            viewModel.trackShareAction(it.entity, it.pageType)

            startActivity(
                Intent.createChooser(
                    sendIntent,
                    getString(R.string.tm_share_via)
                )
            )
        }

    private val onErrorValueChanged =
        Observer<Pair<Exception, DiscoveryAPIError>?> { messagePair ->
            displayErrorDialog(
                messagePair!!
            )
        }

    private val onAbstractEntityChanged =
        androidx.lifecycle.Observer<SingleLiveDataValue<DiscoveryAbstractEntity>> { abstractEntityValue ->
            val abstractEntity = abstractEntityValue.contentIfNotConsumed

            if (abstractEntity != null) {
                loadDiscovery(abstractEntity)
            }
        }

    private val onCategoryChanged =
        androidx.lifecycle.Observer<SingleLiveDataValue<Category>> {
            val category = it.contentIfNotConsumed
            if (category != null) {
                loadCategoryPage(category)
            }
        }

    private fun setOnBackPressedDispatcher() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and replaces its colour with brandColor. A null filter
        // leaves the bar untinted.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)
        if (filter != null) {
            with(binding.progressBar) {
                // Tints whichever drawable the bar is currently drawing.
                if (isIndeterminate) indeterminateDrawable?.colorFilter = filter
                else progressDrawable?.colorFilter = filter
            }
        }
    }

    private fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.isVisible = isHome
    }

    private fun setSupportedUrls() {
        val stream = resources.openRawResource(R.raw.supported_urls)

        // The reader is closed by use, even when reading throws.
        val jsonData= BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
            .use { it.readText() }
            val urls = Gson().fromJson(jsonData, ArraySupportedUrl::class.java)
            viewModel.didSetSupportedUrls(urls)
    }

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Returns early if the fragment is detached or the activity is finishing.
        val context = activity ?: return
        if (context.isFinishing) return

        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.setDiscoveryHomeScreen(false)

        isHome = false

        isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch

        // Leaving home resets the CDP and CGP flags, so share and favorite fall back to the menu
        // flag alone.
        viewModel.isCDP = false
        viewModel.isCGP = false

        // With the menu shown the toolbar is transparent over the detail layout. Without it the
        // toolbar takes the brand colour. The status bar gets the same colour.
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


            // The toolbar must be set as the support action bar first. The background and up
            // indicator below apply to it.
            activity.setSupportActionBar(binding.toolbarPrepurchase)

            activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)

            activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)

            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = newBGColor


            Timber.e("Setting ToolBarNot Home with color: $newBGColor")
            Timber.e("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }
}
