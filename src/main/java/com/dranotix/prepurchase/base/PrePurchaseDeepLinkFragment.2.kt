package com.dranotix.prepurchase.base

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.StateHolder
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, StateHolder {

    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null
    private var venueKeyPath: String? = null
    private var deepLinkPath: String? = null
    private var categoryId: String? = null
    private var classificationId: String? = null
    private var homeActionDrawable: Int? = null
    private lateinit var domain: String
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var brandColor: Int = Color.parseColor("#121212")
    private var brandName: String? = null
    /**
     * Koin builds the view model on first access and reads these fields only then, so
     * tmDiscoveryAPI must already be assigned; later changes to the IDs do not reach it.
     */
    private val viewModel: DeepLinkViewModel by viewModel {
        parametersOf(
            tmDiscoveryAPI, tmAuthenticationBuilder, venueID, venueCode, attractionID,
            tmPrePurchaseCountryConfiguration
        )
    }

    private val glide by lazy { Glide.with(this) }

    /**
     * Prefers a cached entity for the path; otherwise fetches by attraction ID first, then by
     * venue ID, then falls back to the deep link.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            setToolbarNotHome(true)
            // With venue ID "123" and key path "a/b", the path is "a/b/venue/123"; with no venue
            // ID it is "/artist/" plus the attraction ID.
            val domainPath = if (venueID != null) {
                "${venueKeyPath ?: ""}/venue/${venueID}"
            } else {
                "/artist/${attractionID}"
            }

            val fdpEntity = viewModel.getAbstractEntity(domainPath)

            if (fdpEntity == null) {
                if (attractionID.isNullOrEmpty().not()) {
                    viewModel.fetchAttractionData(attractionID ?: "")
                } else if (venueID.isNullOrEmpty().not()) {
                    viewModel.fetchVenueData(venueID ?: "", venueCode ?: "")
                } else if (deepLinkPath.isNullOrEmpty()) {
                    Timber.e("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
                    return@launch
                } else {
                    val retrievedDeepLink = retainSpecialParams(deepLinkPath ?: "")
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(retrievedDeepLink, TMDiscoveryState.BrowsingDeepLink)
                }
            } else {
                viewModel.updateCurrentAbstractEntity(fdpEntity, domainPath)
            }
        }
    }

    /**
     * Must run before viewModel is first touched, because its Koin parameters include
     * tmDiscoveryAPI, which is set here.
     */
    private fun getExtras() {
        // Both the purchase and website configurations are required; either one missing throws
        // TmInvalidConfigurationException.
        tmPrePurchase = requireArguments().parcelable(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().parcelable(TMPrePurchaseWebsiteConfiguration::class.java.name)
                ?: throw TmInvalidConfigurationException()
        tmDiscoveryAPI = get {
            parametersOf(
                tmPrePurchase.getDiscoveryAPIKey(),
                tmPrePurchaseWebsiteConfiguration.getHostType()
            )
        }
        tmDiscoveryAPI.setContext(requireContext())
        tmAuthenticationParams = requireArguments().parcelable(TMAuthenticationParams::class.java.name)
        // Without authentication params the builder stays null, and null is what the view model
        // receives.
        if (tmAuthenticationParams != null) {
            tmAuthenticationBuilder = get { parametersOf(tmAuthenticationParams) }
        }
        tmPrePurchaseCountryConfiguration =
            requireArguments().parcelable(TMPrePurchaseCountryConfiguration::class.java.name)
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        tmPrePurchaseWebsiteConfiguration.getAbstractEntity().also {
            when (it) {
                null -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
                }
                is DiscoveryVenue -> {
                    with(viewModel) { setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage) }
                    with(it) {
                        // The first non-null of discovery ID, venue system ID and host ID wins.
                        venueID = getDiscoveryID() ?: getVenueSystemID() ?: getHostID()
                        venueCode = getVenueCodeString().orEmpty()
                        // Key path is the share URL without its host part
                        venueKeyPath = getShareURL()?.let { shareURL ->
                            shareURL.substringAfter("$domain/", shareURL)
                        }
                    }
                }
                is DiscoveryAttraction -> {
                    with(viewModel) { setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage) }
                    // Unlike venues, the host ID is tried before the discovery ID.
                    attractionID = it.run { getHostID() ?: getDiscoveryID() }
                }
            }
        }
        // Adds a leading slash when missing, so "events/1" becomes "/events/1".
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
        setBrandColor(
            tmPrePurchase.getBrandColor()
                ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null)
        )
        brandName = tmPrePurchaseWebsiteConfiguration.getBrandName() ?: resources.getString(R.string.tm_app_name)

        homeActionDrawable = tmPrePurchase.getBrandToolBarActionIcon()
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.getHostType())
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.getHostType())
    }

    /**
     * An empty URL leaves all state unchanged.
     */
    private fun getLegacyID(legacyID: Pair<TMDiscoveryState, String>) {
        val discoveryUrl = legacyID.second
        // When both are set, the attraction ID is matched first.
        val savedID = attractionID ?: venueID
        if (discoveryUrl.isNotEmpty()) {
            setDomain(PrePurchaseSDK.currentMarketDomain)
            when {
                // The URL already points at the loaded entity, so its path is opened directly
                // instead of fetching again.
                savedID != null && discoveryUrl.contains(savedID) -> {
                    Uri.parse(discoveryUrl).path?.let { path ->
                        if (path.isNotEmpty()) {
                            val url = retainSpecialParams(path)
                            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                                url,
                                TMDiscoveryState.BrowsingVenueDetailsPage
                            )
                        }
                    }
                }
                discoveryUrl.isVenue() -> {
                    venueID = discoveryUrl.getIDFromURL() ?: ""
                    venueCode = discoveryUrl.extractSecondToLastPath()
                    // If the URL does not contain the domain followed by "/", the whole URL is
                    // kept as the key path.
                    venueKeyPath = discoveryUrl.substringAfter("$domain/", discoveryUrl)
                    // Cleared so the lookup goes by venue rather than by a stale attraction.
                    attractionID = null

                    getDiscoveryDetails()
                }
                else -> {
                    attractionID = discoveryUrl.getIDFromURL() ?: ""
                    // Cleared because getDiscoveryDetails builds the venue path whenever venueID
                    // is non-null, which would hide the artist path.
                    venueID = null
                    venueCode = null
                    venueKeyPath = null

                    getDiscoveryDetails()
                }
            }
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
    }
}

/** Reads a parcelable argument, using the typed getter from API 33 on. */
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // Before API 33 the untyped getter is used, and a value of another type yields null.
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
