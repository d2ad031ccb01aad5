/*
 * Backs the discovery web view. The host passes listeners, the discovery API and authentication in
 * through onLoad; until then most calls go through null references and do nothing. Page work
 * (attraction, venue and category fetches) always targets PrePurchaseSDK.currentMarketDomain.
 * Results reach the UI through LiveData: one-shot SingleLiveDataValue events for login, cookies
 * and category pages, plus plain values for token, market, location JSON and errors. The login
 * path runs getOAuth, then either the openLogin event or onTokenSuccess, then a user-details fetch
 * that fills tmMemberInfo and _token. Location changes are written both to PrePurchaseSDK globals
 * and to locationJSONString.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.category.CategoryParams
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.getAccessToken
import com.dranotix.foundation.getAuthToken
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.mapper.UALUserActionMapper
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.TimeDuration
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.isCGPUrl
import com.dranotix.prepurchase.util.toCityMajorCategoryList
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.promoted.model.PromotedJSON
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URL
import java.util.Date

/**
 * Menu and discovery-listener behaviour comes through the `by` delegation, so members used here
 * but not declared (setMenuListeners, setDiscoveryAbstractData, discoveryAbstractData, isCDP,
 * isCGP, getTMPageType) belong to those delegates.
 */
class PrePurchaseViewModel(
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener,
    private val categoryImageMapper: CategoryImageMapper
) : ViewModel(), MenuDelegate by menuDelegate, TMDiscoveryListener by tmDiscoveryListener {

    /**
     * Set by onLoad and cleared by cleanupData; every use is a safe call, so before onLoad or
     * after onCleared it does nothing.
     */
    internal var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    internal var tmAuthentication: TMAuthentication? = null
    /**
     * onLoad assigns it, but cleanupData does not reset it.
     */
    internal var tmDiscoveryAPI: TMDiscoveryAPI? = null

    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var showFavoritesState: Boolean = false
    /**
     * Filled by onTokenSuccess (with the token passed to toMemberInfo) or by setTmMemberInfo;
     * getMemberInfo does not write it.
     */
    internal var tmMemberInfo: MemberInfo? = null
    private var artistEntity: DiscoveryAttraction? = null
    private var venueEntity: DiscoveryVenue? = null
    private var currentURL: String? = null
    /**
     * The last known category for the city pages. getCategoryPage, trackGenrePageLoaded and
     * setCategory write it; trackShareAction and onPageComplete read it for analytics.
     */
    private var category: Category? = null
    /**
     * Stays null until buildUserAgentString runs; onLoad sends it to the discovery API, or "" if
     * buildUserAgentString was not called first.
     */
    private var userAgentString: String? = null
    /**
     * Chooses how getCategoryPage builds the city-media base URL. A null value gives an empty base
     * URL.
     */
    private var environment: TMEnvironment? = null
    private var currentPage: TMDiscoveryState? = null
    /**
     * first is the access token; second is the member hmacId, or "" when it has none. It stays
     * null until a user-details fetch returns data.
     */
    internal val _token = MutableLiveData<Pair<String, String?>?>(null)
    val token: LiveData<Pair<String, String?>?> = _token
    //Current Selected Market
    private val _browsingMarket = MutableLiveData<TMMarketDomain?>()
    val browsingMarket: LiveData<TMMarketDomain?> = _browsingMarket
    /**
     * Starts as "", then holds the Gson JSON of the latest LocationMarketModel.
     */
    private val _locationJSONString = MutableLiveData("")
    val locationJSONString: LiveData<String> = _locationJSONString

    /**
     * Filled with postValue in getCategoryPage, so that suspend function can finish on any thread.
     */
    private val categoryPageMutableLiveData = MutableLiveData<SingleLiveDataValue<Category?>>()

    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket

    /**
     * A one-shot event that tells the UI to show login; getOAuth sets it when no access token
     * exists.
     */
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    /**
     * Set only through showError. It uses setValue, so writers must be on the main thread.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()
    /**
     * Fires once after saveOAuthCookies posts the cookies successfully.
     */
    private val cookiesSetMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()

    /**
     * Keyed by whatever key callers pass to setAbstractEntity or updateCurrentAbstractEntity. A
     * later write with the same key replaces the earlier entity.
     */
    private val abstractEntityMap = HashMap<String, DiscoveryAbstractEntity>()
    /**
     * Keyed by the exact URL string. trackCategory keeps the first category stored for a URL.
     */
    private val categoryMap = HashMap<String, Category?>()

    /**
     * The name the page script uses to reach discoveryJSInterface; registration on the WebView
     * must use this same string.
     */
    val javascriptInterfaceName: String = "android"

    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category?>>
        get() = categoryPageMutableLiveData

    val discoveryJSInterface: DiscoveryJsInterface
        get() = discoveryJsInterface

    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>>
        get() = cookiesSetMutableLiveData

    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>>
        get() = openLoginMutableLiveData

    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>>
        get() = errorMutableLiveData

    /**
     * Drops listeners, auth, member info and cached entities. tmDiscoveryAPI, category,
     * categoryMap, environment and the LiveData values keep their contents.
     */
    private fun cleanupData() {
        tmPrePurchaseWebsiteConfiguration = null
        tmPrePurchaseNavigationListener = null
        tmPrePurchaseUserAnalyticsListener = null
        tmPrePurchaseWebAnalyticsListener = null
        tmPrePurchaseFavoritesListener = null
        tmPrePurchaseCountryPickerListener = null
        tmAuthentication = null
        tmMemberInfo = null
        artistEntity = null
        venueEntity = null
        abstractEntityMap.clear()
    }

    /**
     * Runs when the owning scope is destroyed, after viewModelScope is cancelled, so the ViewModel
     * stops holding host listeners.
     */
    public override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    private fun convertToHttps(url: String): String =
        if (url.startsWith("http://")) url.replace("http://", "https://", ignoreCase = false)
        else url

    /**
     * viewModelScope dispatches on the main thread, where WebView and CookieManager calls belong.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }

    /**
     * The navigation listener hears of the login before the user-details result is checked.
     * tmMemberInfo and _token change only when that result holds data; an error or a null
     * tmAuthentication leaves both as they were.
     */
    private fun onTokenSuccess(token: String) {
        viewModelScope.launch {
            Timber.e("XXX-PrePurchaseViewModel onTokenSuccess called")
            val tmMemberInfo = tmAuthentication?.fetchUserDetails()
            tmPrePurchaseNavigationListener?.onLoginSuccess(token)
            tmMemberInfo?.getOrNull()?.let {
                this@PrePurchaseViewModel.tmMemberInfo = it.toMemberInfo(token)
                _token.value = Pair(
                    first = token,
                    second = this@PrePurchaseViewModel.tmMemberInfo?.hmacId ?: ""
                )
            }
        }
    }

    /**
     * A null location still produces a model. Latitude and longitude become the string "null"
     * (toString on a null Double?) and the other fields become "".
     */
    private fun setMarketModel(locationMarketModel: Location?) {
        val latitude = locationMarketModel?.latitude.toString()
        val longitude = locationMarketModel?.longitude.toString()
        val countryCode = locationMarketModel?.countryCode ?: ""
        val marketName = locationMarketModel?.marketName ?: ""
        val marketId = locationMarketModel?.marketID ?: ""
        // region and city are filled the same way, preferring localizedName and falling back to
        // marketName.
        val region = locationMarketModel?.localizedName ?: locationMarketModel?.marketName ?: ""
        val city = locationMarketModel?.localizedName ?: locationMarketModel?.marketName ?: ""
        // Stored globally so other SDK code reads the same location as the page.
        PrePurchaseSDK.locationMarketModel =
            LocationMarketModel(
                city,
                region,
                latitude = latitude,
                longitude = longitude,
                countryCode = countryCode,
                marketName = marketName,
                marketId = marketId,
            )
        val jsonPayload = Gson().toJson(PrePurchaseSDK.locationMarketModel)
        Timber.e("XXX-PrePurchaseViewModel onRequestCurrentLocation() invoked jsonPaylaod: $jsonPayload, currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        // The SDK payload and the LiveData get the same JSON string. setValue requires callers on
        // the main thread.
        PrePurchaseSDK.currentLocationPayload = jsonPayload
        _locationJSONString.value = jsonPayload

    }

    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.value = error
    }

    /**
     * A category is attached only on CityDetail and CityGenreDetail pages; other page types report
     * null.
     */
    fun trackShareAction(entity: DiscoveryAbstractEntity? = null, pageType: TMPageType) {
        val category: Category? = when (pageType) {
            TMPageType.CityDetail,
            TMPageType.CityGenreDetail -> this.category
            else -> null
        }
        tmPrePurchaseUserAnalyticsListener?.onMenuItemSelected(
            TMPrePurchaseMenuItem.ShareButton,
            pageType,
            entity,
            category = category
        )
    }

    /**
     * Stores the prefixed value but returns the argument unchanged. For " X" it stores
     * "TM-Android-Mobile-App/1.0 X" and returns " X". Call it before onLoad, which forwards the
     * stored value.
     */
    fun buildUserAgentString(userAgentString: String): String {
        this.userAgentString = "TM-Android-Mobile-App/1.0$userAgentString"
        return userAgentString
    }

    /**
     * User-action analytics reach the web-analytics listener only when PrePurchaseSDK.checkIfTmApp
     * passes; otherwise the action is only logged.
     */
    fun didPerformAction(action: Map<String, String>, context: Context) {
        if (PrePurchaseSDK.checkIfTmApp(context)) {
            Timber.e("Perform Action: $action")
            tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
                ualUserActionMapper.fromMap(
                    action
                )
            )
        } else {
            Timber.e("User Action Analytics Disabled")
        }
    }

    /**
     * Returns silently when tmDiscoveryAPI is null. With data, the first attraction is tagged with
     * the current market and becomes the delegate's current entity, using its share URL or "".
     */
    suspend fun fetchAttractionData(id: String) {
        tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.apply {
            val result = attractionService.getAttractionDetailsResult(
                id
            )
            if (!result.data.isNullOrEmpty()) {
                artistEntity = result.data?.firstOrNull()
                artistEntity?.apply { tmMarketDomain = PrePurchaseSDK.currentMarketDomain }
                setDiscoveryAbstractData(
                    discoveryAbstractEntity = artistEntity!!,
                    url = artistEntity?.shareURL ?: ""
                )
                Timber.e("Got Attraction Details for AttractionID($id): $artistEntity")
                Timber.e(result.data.toString())
            } else {
                // An empty result still produces an attraction that carries only the id, so the
                // delegate always gets an entity, with an empty share URL.
                artistEntity = DiscoveryAttraction(
                    discoveryID = id
                )
                setDiscoveryAbstractData(discoveryAbstractEntity = artistEntity!!, url = "")
            }
        } ?: return
    }

    /**
     * MFX markets look up the venue by venueCode and id; other markets use only id and ignore
     * venueCode.
     */
    suspend fun fetchVenueData(id: String, venueCode: String) {
        tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.apply {
            val venueDetails =
                if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
                    val params = MFXVenueInfoParams(
                        venueCode,
                        id,
                        PrePurchaseSDK.currentMarketDomain
                    )
                    getMFXVenueService().getVenueDetailsResult(params)
                } else {
                    venueService.getVenueDetails(id)
                }
            // On success with null data, the function returns without reporting anything. A failed
            // result posts a VenueDetails error through showError.
            if (venueDetails.isSuccess()) {
                venueEntity = venueDetails.data

                venueEntity?.let {
                    setDiscoveryAbstractData(discoveryAbstractEntity = it, url = it.shareURL ?: "")
                    Timber.e("Got Venue Details for VenueID($id): $venueEntity")
                    Timber.e(venueDetails.data.toString())
                } ?: return

            } else {
                showError(
                    Pair(
                        Exception("Could not fetch venue details."),
                        DiscoveryAPIError.VenueDetails
                    )
                )
            }
        } ?: return
    }

    /**
     * Marks the start time that onPageComplete's duration depends on.
     */
    fun onPageStarted(url: URL) {
        timeDuration.startTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * timeDuration.time is read after endTime is set, so the reported duration runs from the
     * latest onPageStarted call.
     */
    fun onPageComplete(url: URL) {
        timeDuration.endTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
        // A category is reported only on CDP or CGP pages.
        tmPrePurchaseUserAnalyticsListener?.onPageLoaded(
            pageType = getTMPageType(),
            category = if (isCDP || isCGP) category else null
        )
    }

    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(
                pageView
            )
        )
    }


    /**
     * Returns null when nothing was stored under hostID.
     */
    fun getAbstractEntity(hostID: String) = abstractEntityMap[hostID]

    fun getArtistEntity() = artistEntity

    fun getCategory() = category

    fun getCategory(url: String): Category? = categoryMap[url]

    /**
     * Maps a category id to its icon, e.g. "10002" gives app_category_arts_theatre. Any id not
     * listed, including "", gives app_category_special_events.
     */
    @DrawableRes
    internal fun getCategoryDrawable(id: String): Int =
        when (id) {
            "10001" -> {
                R.drawable.app_category_concerts
            }

            "10002" -> {
                R.drawable.app_category_arts_theatre
            }

            "10003" -> {
                R.drawable.app_category_family
            }

            "10004" -> {
                R.drawable.app_category_sports
            }

            "10005" -> {
                R.drawable.app_category_miscellaneous
            }

            "10006" -> {
                R.drawable.app_football_sport
            }

            "10007" -> {
                R.drawable.app_baseball_sport
            }

            "10008" -> {
                R.drawable.app_basketball_sport
            }

            "10009" -> {
                R.drawable.app_hockey_sport
            }

            "10101" -> {
                R.drawable.app_category_festivals
            }

            "10102" -> {
                R.drawable.app_category_comedy
            }

            else -> {
                R.drawable.app_category_special_events
            }
        }

    /**
     * The URL is upgraded to https first, so the request, the map lookup and the emitted category
     * all use the same form.
     */
    suspend fun getCategoryPage(url: String) {
        val httpsUrl = convertToHttps(url)
        val categoryResult =
            tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.categoryService?.getCategoryPage(
                CategoryParams(
                    LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain),
                    httpsUrl,
                    PrePurchaseSDK.currentMarketDomain
                )
            )
        // On success, this.category stores a copy whose first field is the mapped image for the
        // URL. The local value used below keeps the API data as returned.
        val category =
            if (categoryResult != null && categoryResult.isSuccess()) {
                this.category = categoryResult.data?.copy(
                    categoryImageMapper.fromCategoryType(httpsUrl)
                )

                categoryResult.data
            } else {
                // On failure (or with no API), a placeholder is built with an empty id. That makes
                // the city-media fallback below always run; the image is mapped only for MFX
                // markets.
                val imageUrl = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
                    categoryImageMapper.fromCategoryType(httpsUrl)
                } else {
                    ""
                }
                Category(
                    imageUrl,
                    "",
                    httpsUrl
                )
            }


        var newCategory = category
        // Without a complete category, fall back to the city media for this URL
        if (category?.id.isNullOrEmpty() || category?.url.isNullOrEmpty()) {
            // Production uses the public market host; any other environment uses that market's
            // custom domain. A null environment gives "".
            val baseUrl = environment?.let {
                if (it == TMEnvironment.Production)
                    getDiscoveryHost(PrePurchaseSDK.currentMarketDomain)
                else PrePurchaseSDK.currentMarketDomain.getCustomDomain(it)
            } ?: ""

            val attraction =
                tmDiscoveryAPI?.forMarket(PrePurchaseSDK.currentMarketDomain)?.cityMediaUseCase?.invoke(
                    baseUrl,
                    httpsUrl.getIDFromURL() ?: ""
                )
            // Only a successful city-media result replaces the category. Otherwise the incomplete
            // one is emitted and this.category keeps what the branch above set.
            if (attraction?.isSuccess() == true) {
                val cityMedia = attraction.data
                newCategory = Category(
                    null,
                    null,
                    httpsUrl,
                    cityMedia?.name,
                    cityMedia?.largeImage,
                    cityMedia?.smallImage,
                    (cityMedia?.categories)?.toCityMajorCategoryList()
                )
                this.category = newCategory
            }

        }
        // Emitted once as an event, even when the category is the incomplete placeholder.
        categoryPageMutableLiveData.postValue(
            SingleLiveDataValue(newCategory)
        )
    }


    fun getCurrentPage() = currentPage

    fun getCurrentURL() = currentURL

    fun getDiscoveryHost(market: TMMarketDomain?): String =
        "https://${
            when (market) {
                TMMarketDomain.CA -> MarketDomain.CA.domain
                TMMarketDomain.MX -> MarketDomain.MX.domain
                TMMarketDomain.AU -> MarketDomain.AU.domain
                TMMarketDomain.NZ -> MarketDomain.NZ.domain
                TMMarketDomain.UK -> MarketDomain.UK.domain
                TMMarketDomain.IE -> MarketDomain.IE.domain
                TMMarketDomain.BE -> MarketDomain.BE.domain
                TMMarketDomain.CZ -> MarketDomain.CZ.domain
                TMMarketDomain.DE -> MarketDomain.DE.domain
                TMMarketDomain.DK -> MarketDomain.DK.domain
                TMMarketDomain.ES -> MarketDomain.ES.domain
                TMMarketDomain.NL -> MarketDomain.NL.domain
                TMMarketDomain.NO -> MarketDomain.NO.domain
                TMMarketDomain.AT -> MarketDomain.AT.domain
                TMMarketDomain.PL -> MarketDomain.PL.domain
                TMMarketDomain.ZA -> MarketDomain.ZA.domain
                TMMarketDomain.FI -> MarketDomain.FI.domain
                TMMarketDomain.SE -> MarketDomain.SE.domain
                TMMarketDomain.CH -> MarketDomain.CH.domain
                TMMarketDomain.AE -> MarketDomain.AE.domain
                else -> MarketDomain.NA.domain
            }
        }"

    fun getEnvironment() = environment

    /**
     * Returns null when there is no authentication, no access token, no details result, or an
     * Either.Error (which is logged). It does not touch tmMemberInfo or _token.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        var memberInfo: MemberInfo? = null
        if (tmAuthentication == null) return memberInfo
        val token =
            tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
        if (token.isNullOrEmpty()) return memberInfo
        val result = tmAuthentication?.fetchUserDetails() ?: return memberInfo
        when (result) {
            is Either.Error -> Timber.i("Error while fetching member details ${result.error.message}")
            is Either.Data -> memberInfo = result.data.toMemberInfo(token)
        }
        return memberInfo
    }

    /**
     * An empty or missing token (including a null tmAuthentication) fires the login event;
     * otherwise the member fetch runs with the existing token.
     */
    fun getOAuth() {
        viewModelScope.launch {
            Timber.e("XXX-PrePurchaseViewModel getOAuth called")
            val token =
                tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            if (token.isNullOrEmpty()) {
                openLoginMutableLiveData.value = SingleLiveDataValue(Unit)
            } else {
                onTokenSuccess(token)
            }
        }
    }


    /**
     * A null trackingUrl becomes "" for both the link setter and the request. The result is only
     * logged.
     */
    suspend fun getPromotedAdCall(it: PromotedJSON) {
        tmDiscoveryAPI?.apply {
            setTMPromotedAdLink(it.trackingUrl ?: "")
            val promotedAdResult = getPromotedAdService().getPromotedAd(it.trackingUrl ?: "")
            Timber.e("XXX-PrePurchaseViewModel TM Promoted Ad Link: ${it.trackingUrl}")
            Timber.e("XXX-PrePurchaseViewModel TM Promoted Ad Link is Successful: ${promotedAdResult.isSuccess()}  Error Message: ${promotedAdResult.error}")

        } ?: return
    }

    fun getShowFavoritesState() = showFavoritesState

    fun getSystemIdFromShareUrl(url: String?): String? =
        url?.split("//")
            ?.getOrNull(1)
            ?.split("/")
            ?.getOrNull(3)

    /**
     * Persists the flag for this key in the data store; isNewFeatureInteracted observes it.
     */
    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(
            feature
        )
    }

    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        dataPrePurchaseDataStoreManager.isNewFeatureInteracted(
            feature
        )

    fun getThirdPartyCookies() {
        viewModelScope.launch {
            val params = ThirdPartyCookieParams(PrePurchaseSDK.currentMarketDomain)
            val cookies = tmDiscoveryAPI?.thirdPartyService?.startThirdParty(
                params
            )
        }
    }

    fun getTmMemberInfo() = tmMemberInfo

    fun getVenueEntity() = venueEntity

    /**
     * Builds the venue image URL from the default_image string with the host and the venue id. The
     * market comes from the auth configuration locale, then the website configuration hostType,
     * and getDiscoveryHost turns null into the NA host.
     */
    fun getVenueImgSrcURL(context: Context): String =
        context.getString(
            R.string.default_image,
            getDiscoveryHost(
                tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain() ?: tmPrePurchaseWebsiteConfiguration?.hostType
            ),
            venueEntity?.discoveryID
        )

    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain,
            location
        )
    }

    /**
     * Empty or null URLs are ignored. URL(url) throws MalformedURLException on a string it cannot
     * parse.
     */
    fun onError(url: String?, error: String) {
        if (url.isNullOrEmpty()) return
        tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), Exception(error))
    }

    /**
     * Must run before fetches, login or analytics do anything. Each call replaces the stored
     * references and registers new location and country callbacks on the given listeners.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI?,
        tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
        tmAuthentication: TMAuthentication?,
        discoveryWebView: TMDiscoveryWebView
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        this.tmPrePurchaseNavigationListener = tmPrePurchaseNavigationListener
        this.tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        this.tmPrePurchaseWebAnalyticsListener = tmPrePurchaseWebAnalyticsListener
        this.tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.tmPrePurchaseCountryPickerListener = tmPrePurchaseCountryPickerListener
        enableThirdPartyCookies(discoveryWebView)
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener = tmPrePurchaseSharingListener
        )

        Timber.e("XXX-PrePurchaseViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        _browsingMarket.value = PrePurchaseSDK.currentMarketDomain

        //Listen the current location requests.
        this.tmPrePurchaseNavigationListener?.updateCurrentLocation { updateLocationInfo ->
            updateLocationInfo.location?.let { location ->
                val locationMarketModel = LocationMarketModel(
                    location.localizedName,
                    location.localizedName,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    countryCode = location.countryCode,
                    marketName = location.marketName,
                    marketId = location.marketID,
                )
                val jsonPayload = Gson().toJson(locationMarketModel)
                PrePurchaseSDK.currentLocationPayload = jsonPayload
                PrePurchaseSDK.locationMarketModel = locationMarketModel
                Timber.e("XXX-PrePurchaseViewModel SDK updateCurrentLocation() callback invoked currentLocationPayload: ${PrePurchaseSDK.currentLocationPayload} currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
                // Only Canada changes the page-load limit here; other markets leave
                // pageLoadCountLimit as it was.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.value = jsonPayload
            }
        }

        // Names are compared ignoring case. valueOf then needs an exact TMMarketDomain constant
        // name, otherwise it throws IllegalArgumentException.
        this.tmPrePurchaseCountryPickerListener?.updateCountryMarket { marketDomain ->
            if (!PrePurchaseSDK.currentMarketDomain.name.equals(
                    marketDomain.name,
                    true)
            ) {
                PrePurchaseSDK.currentMarketDomain =
                    TMMarketDomain.valueOf(marketDomain.name)
                // The discovery host is updated only when the market actually changes, but
                // browsingMarket is republished on every callback.
                DiscoveryUtils.domain = getDiscoveryHost(PrePurchaseSDK.currentMarketDomain)
            }

            Timber.e("XXX-PrePurchaseViewModel SDK updateCountryMarket()  currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
            _browsingMarket.value = PrePurchaseSDK.currentMarketDomain
        }
        // Sends the value set earlier by buildUserAgentString, or "" if none was set.
        tmDiscoveryAPI?.setUserAgent(userAgentString ?: "")
    }

    /**
     * A null token becomes "", and onTokenSuccess still reports login success to the navigation
     * listener with it.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            onTokenSuccess(accessTokenData.getAuthToken(tmAuthentication, isMFXMarket(PrePurchaseSDK.currentMarketDomain)) ?: "")
        }
    }

    /**
     * The host answers through the callback. setMarketModel accepts a null location and then
     * writes "null" coordinates.
     */
    fun onRequestCurrentLocation() {
        //Returning the current location in callback.
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(
            PrePurchaseSDK.currentMarketDomain
        ) { location ->
            setMarketModel(location)
        }
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * The event id is cut to its last path segment: "/event/ABC" gives "ABC", an id with no "/" is
     * kept whole, and null stays null.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.openEventDetailsPage(
            discoveryAbstractData,
            DiscoveryEvent(
                "",
                discoveryID = eventDetail.eventID?.substringAfterLast("/"),
                countryCode = eventDetail.countryCode
            ),
        )
    }

    /**
     * The first category stored for a URL wins; later ones for the same URL are ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (!categoryMap.containsKey(url))
            categoryMap[url] = category
    }

    /**
     * Only genre-page URLs are tracked. When category is null, the copy is null too and analytics
     * receive null; missing query parameters give null ids.
     */
    fun trackGenrePageLoaded(url: String) {
        //Track Category Page
        if (url.isCGPUrl()) {
            val uri = Uri.parse(url)
            category = category?.copy(
                cityMajorCategoryId = uri.getQueryParameter("categoryId"),
                cityMinorCategoryId = uri.getQueryParameter("classificationId"),
            )
            tmPrePurchaseUserAnalyticsListener?.onPageLoaded(
                pageType = TMPageType.CityGenreDetail,
                category = category
            )
        }
    }

    fun saveOAuthCookies(savePrePurchaseCookieParams: SaveAuthCookieParams) {
        viewModelScope.launch {
            Timber.e("XXX-PrePurchaseViewModel saveOAuthCookies called")
            val result = tmDiscoveryAPI?.authCookieService?.postAuthCookie(
                savePrePurchaseCookieParams
            )
            // With no discovery API the result is null, so the error path runs with "null" in the
            // message.
            if (result != null && result.isSuccess()) {
                cookiesSetMutableLiveData.value = SingleLiveDataValue(Unit)
            } else {
                showError(
                    Pair(
                        Exception("Cookie Error: ${result?.error}"),
                        DiscoveryAPIError.Cookies
                    )
                )
            }
        }
    }

    fun setAbstractEntity(
        abstractEntity: DiscoveryAbstractEntity,
        key: String
    ) {
        abstractEntityMap[key] = abstractEntity
    }

    fun setArtistEntity(artistEntity: DiscoveryAttraction?) {
        this.artistEntity = artistEntity
    }

    fun setCategory(category: Category?) {
        this.category = category
    }

    fun setCurrentPage(currentPage: TMDiscoveryState?) {
        this.currentPage = currentPage
    }

    fun setCurrentURL(currentURL: String?) {
        this.currentURL = currentURL
    }

    fun setEnvironment(environment: TMEnvironment?) {
        this.environment = environment
    }

    fun setShowFavoritesState(showFavoritesState: Boolean) {
        this.showFavoritesState = showFavoritesState
    }

    fun setTmMemberInfo(tmMemberInfo: MemberInfo?) {
        this.tmMemberInfo = tmMemberInfo
    }

    fun setVenueEntity(venueEntity: DiscoveryVenue?) {
        this.venueEntity = venueEntity
    }

    /**
     * Unlike the country-picker callback, this does not update DiscoveryUtils.domain.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.value = marketDomain
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }

    /**
     * Stores the entity under key and makes it the delegate's current entity, with its share URL
     * or "".
     */
    fun updateCurrentAbstractEntity(
        abstractEntity: DiscoveryAbstractEntity,
        key: String
    ) {
        setAbstractEntity(abstractEntity, key)
        setDiscoveryAbstractData(
            discoveryAbstractEntity = abstractEntity,
            url = abstractEntity.shareURL ?: ""
        )
    }

}
