/*
 * Drives a pre-purchase discovery web view. It holds the listeners, authentication and discovery
 * API handed to onLoad, reacts to page and web-bridge callbacks, and publishes results to the UI
 * through LiveData. Network work runs in viewModelScope or in suspend functions, and it reads and
 * writes shared state on PrePurchaseSDK such as currentMarketDomain, locationMarketModel and
 * currentLocationPayload. Login runs from getOAuth or onLoginSuccess into onTokenSuccess, which
 * fetches user details and posts the token pair, while location and market callbacks rebuild a
 * JSON payload and the browsing market. onLoad must run before anything that touches the lateinit
 * tmDiscoveryAPI, and only saveOAuthCookies and getThirdPartyCookies check that it is set.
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
import com.dranotix.prepurchase.internal.UpdateLocationInfo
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
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URL
import java.util.Date

/**
 * Implements MenuDelegate and TMDiscoveryListener by forwarding to the passed menuDelegate and
 * tmDiscoveryListener instances, so their members can be called directly on this view model.
 */
class DeepLinkViewModel(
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
     * Holds the access token paired with the member's hmacId. Both start as empty strings and are
     * posted only by onTokenSuccess once user details arrive, with an empty hmacId when the member
     * has none.
     */
    internal val _token = MutableLiveData(Pair("", ""))
    val token: LiveData<Pair<String, String>> get() = _token

    /**
     * Has no initial value. onLoad, updateBrowsingMarket and handleMarketDomain post to it, always
     * from PrePurchaseSDK.currentMarketDomain or the market just assigned to it.
     */
    private val _browsingMarket = MutableLiveData<TMMarketDomain>()
    val browsingMarket: LiveData<TMMarketDomain> get() = _browsingMarket

    /**
     * Gson JSON of the latest LocationMarketModel. setMarketModel and handleLocationUpdate post it
     * at the same moment they write PrePurchaseSDK.currentLocationPayload, so both hold the same
     * string.
     */
    private val _locationJSONString = MutableLiveData("")
    val locationJSONString: LiveData<String> get() = _locationJSONString

    /**
     * Written with setValue by getCategoryPage and getCityInfo, so those suspend functions must
     * resume on the main thread.
     */
    private val categoryPageMutableLiveData =
        MutableLiveData<SingleLiveDataValue<Category?>>()

    var currentPage: TMDiscoveryState? = null

    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> get() = _countryMarket

    /**
     * Fires once when getOAuth finds no usable access token, which tells the UI to start a login.
     */
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()

    /**
     * Fed only through showError, from cookie-save failures and venue lookup failures.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()

    /**
     * Fires once after postAuthCookie reports success.
     */
    private val cookiesSetMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>>
        get() = cookiesSetMutableLiveData

    /**
     * Assigned in onLoad. The fetch and category methods use it without checking, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    /**
     * The last known category. getCategoryPage and getCityInfo replace it on success,
     * trackGenrePageLoaded copies new ids into it, and analytics calls read it.
     */
    var category: Category? = null

    var showFavoritesState: Boolean = false

    /**
     * Set by onTokenSuccess from fetched user details and cleared by cleanupData.
     */
    var tmMemberInfo: MemberInfo? = null

    /**
     * Chooses the host in getCityInfo. When it is null, the host passed to the city lookup is an
     * empty string.
     */
    var environment: TMEnvironment? = null

    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>>
        get() = openLoginMutableLiveData

    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null

    internal var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null

    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null

    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null

    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

    internal var tmAuthentication: TMAuthentication? = null

    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>>
        get() = errorMutableLiveData

    var currentURL: String? = null
    val javascriptInterfaceName = "android"

    val discoveryJSInterface: DiscoveryJsInterface
        get() = discoveryJsInterface

    /**
     * Both calls pass straight through to the data store, one as a Flow to observe and one as a
     * suspend write.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> {
        return dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)
    }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    var artistEntity: DiscoveryAttraction? = null

    var venueEntity: DiscoveryVenue? = null
    /**
     * Entities keyed by a caller-chosen key. A second entity under the same key replaces the
     * first, and cleanupData empties the map.
     */
    private val abstractEntityMap: HashMap<String, DiscoveryAbstractEntity> = HashMap()

    /**
     * Keeps only the first Category seen for each URL (see trackCategory). cleanupData leaves it
     * untouched.
     */
    private val categoryMap: HashMap<String, Category> = HashMap()

    /**
     * Written by buildUserAgentString and read once in onLoad, so it takes effect only if set
     * before onLoad runs.
     */
    private var userAgentString: String? = null

    /**
     * Drops the listener and authentication references and the cached entities. category,
     * categoryMap, tmDiscoveryAPI and the LiveData values keep their contents.
     */
    private fun cleanupData() {
        tmPrePurchaseWebAnalyticsListener = null
        tmPrePurchaseUserAnalyticsListener = null
        tmPrePurchaseNavigationListener = null
        tmPrePurchaseWebsiteConfiguration = null
        tmPrePurchaseFavoritesListener = null
        tmPrePurchaseCountryPickerListener = null
        tmAuthentication = null
        tmMemberInfo = null
        artistEntity = null
        venueEntity = null
        abstractEntityMap.clear()
    }

    public override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    private fun convertToHttps(url: String): String {
        return if (url.startsWith("http://")) {
            url.replace("http://", "https://")
        } else {
            url
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so the CookieManager calls happen on the main
     * thread. The third-party setting applies to the given WebView only.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(webView, true)
            }
        }
    }

    /**
     * Takes the same path as the current-location callback: the location becomes the shared market
     * model and the posted JSON.
     */
    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * Returns null when there is no authentication, the token is null or empty, or fetching
     * details fails or yields null. Only the Data branch builds a MemberInfo, tagged with the
     * token that was used. The token is requested for an MFX market or not, depending on the
     * current market.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        var memberInfo: MemberInfo? = null

        tmAuthentication?.let { tmAuth ->
            val token = tmAuth.getAccessToken(
                isMFXMarket(PrePurchaseSDK.currentMarketDomain)
            )
            token?.let { oAuthToken ->
                if (oAuthToken.isNotEmpty()) {
                    tmAuthentication?.let { fnMemberInfo ->
                        when (val result = fnMemberInfo.fetchUserDetails()) {
                            is Either.Error -> {
                                Timber.e("Error while fetching member details ${result.error.message}")
                            }

                            is Either.Data -> {
                                memberInfo = result.data.toMemberInfo(oAuthToken)
                            }

                            // A null result leaves memberInfo null.
                            null -> {
                            }
                        }
                    }
                }
            }
        }

        return memberInfo
    }

    /**
     * A null or empty token asks the UI to open login. Any other token goes through onTokenSuccess
     * to load the member.
     */
    fun getOAuth() {
        viewModelScope.launch {
            Timber.e("XXX-DeepLinkViewModel getOAuth called")
            val token = tmAuthentication?.getAccessToken(
                isMFXMarket(PrePurchaseSDK.currentMarketDomain)
            )
            if (!token.isNullOrEmpty()) {
                onTokenSuccess(token)
            } else {
                openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
            }
        }
    }

    /**
     * When getAuthToken yields null, nothing happens. Unlike getOAuth, no login prompt is posted.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            accessTokenData.getAuthToken(tmAuthentication, isMFXMarket(PrePurchaseSDK.currentMarketDomain))?.let { onTokenSuccess(it) }
        }
    }

    /**
     * Without tmDiscoveryAPI the call only logs and returns, so neither the success event nor an
     * error is posted. Otherwise the outcome is posted either to cookiesSetLiveData or to
     * errorLiveData with DiscoveryAPIError.Cookies.
     */
    fun saveOAuthCookies(savePrePurchaseCookieParams: SaveAuthCookieParams) {
        viewModelScope.launch {
            if (::tmDiscoveryAPI.isInitialized.not()) {
                Timber.e("Finishing OAuthCookie Service tmDiscoveryAPI is not initialized")
                return@launch
            }

            Timber.e("XXX-DeepLinkViewModel saveOAuthCookies called")

            val resource = tmDiscoveryAPI.authCookieService.postAuthCookie(
                savePrePurchaseCookieParams
            )
            if (resource.isSuccess()) {
                cookiesSetMutableLiveData.postValue(SingleLiveDataValue(Unit))
            } else {
                showError(
                    Pair(
                        Exception("Cookie Error: ${resource.error}"),
                        DiscoveryAPIError.Cookies
                    )
                )
            }
        }
    }

    /**
     * Silently does nothing before onLoad. The service result is not inspected.
     */
    fun getThirdPartyCookies() {
        viewModelScope.launch {
            if (::tmDiscoveryAPI.isInitialized.not()) {
                return@launch
            }

            tmDiscoveryAPI.thirdPartyService.startThirdParty(
                ThirdPartyCookieParams(PrePurchaseSDK.currentMarketDomain)
            )
        }
    }

    /**
     * The navigation listener learns of the login after fetchUserDetails returns, whatever its
     * outcome. The token is posted only when user details come back, so a failed fetch leaves
     * token and tmMemberInfo unchanged.
     */
    private fun onTokenSuccess(token: String) {
        viewModelScope.launch {
            Timber.e("XXX-DeepLinkViewModel onTokenSuccess called")

            val result = tmAuthentication?.fetchUserDetails()
            tmPrePurchaseNavigationListener?.onLoginSuccess(token)
            result?.let { memberInfo ->
                memberInfo.getOrNull()?.let { user ->
                    tmMemberInfo = user.toMemberInfo(token)
                    _token.postValue(Pair(token, tmMemberInfo?.hmacId ?: ""))
                }
            }
        }
    }

    /**
     * Accepts a null location: latitude and longitude then become the text "null" through Kotlin's
     * nullable toString, and the other fields become empty strings. The display name tries
     * localizedName first, then marketName, then an empty string.
     */
    private fun setMarketModel(locationMarketModel: Location?) {
        val lat: String = locationMarketModel?.latitude.toString()
        val lng: String = locationMarketModel?.longitude.toString()
        val road1 = locationMarketModel?.countryCode ?: ""
        val road2 = locationMarketModel?.marketName ?: ""
        val city = locationMarketModel?.marketID ?: ""
        val displayName = locationMarketModel?.localizedName ?: locationMarketModel?.marketName ?: ""

        val model = LocationMarketModel(
            name = displayName,
            description = displayName,
            marketId = city,
            marketName = road2,
            latitude = lat,
            longitude = lng,
            countryCode = road1
        )
        // Stores the model and its JSON on the shared PrePurchaseSDK state and posts the same
        // JSON, so web and native readers see one payload.
        PrePurchaseSDK.apply {
            this.locationMarketModel = model
            val json = Gson().toJson(model)
            Timber.e("XXX-DeepLinkViewModel onRequestCurrentLocation() invoked jsonPaylaod: $json, currentMarketDomain: $currentMarketDomain")
            currentLocationPayload = json
            _locationJSONString.postValue(json)
        }
    }

    /**
     * Keeps only the first attraction returned and stamps it with the current market before it
     * becomes the abstract data. When no attraction comes back, a placeholder carrying just the
     * id, with an empty share URL, stands in, so the abstract data is always replaced.
     */
    suspend fun fetchAttractionData(id: String) {
        val res =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).attractionService
                .getAttractionDetailsResult(
                    id
                )
        artistEntity = (res.data)?.firstOrNull()?.apply {
            tmMarketDomain = PrePurchaseSDK.currentMarketDomain
        }
        artistEntity?.let { _artistEntity ->
            setDiscoveryAbstractData(_artistEntity, _artistEntity.shareURL ?: "")
            Timber.e("Got Attraction Details for AttractionID($id): $artistEntity")
            Timber.e("${res.data}")
        }
            ?: run {
                DiscoveryAttraction(discoveryID = id).apply {
                    artistEntity = this
                    setDiscoveryAbstractData(this, "")
                }
            }
    }

    /**
     * On success the venue replaces venueEntity. A successful but empty result leaves venueEntity
     * null and returns before the abstract data is updated. On failure, an error with
     * DiscoveryAPIError.VenueDetails is posted and the previous venueEntity stays.
     */
    suspend fun fetchVenueData(id: String, venueCode: String) {
        val api = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain)
        // MFX markets use their own venue service, keyed by venue code
        val resource = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
            val params = MFXVenueInfoParams(venueCode, id, PrePurchaseSDK.currentMarketDomain)
            api.getMFXVenueService().getVenueDetailsResult(params)
        } else {
            api.venueService.getVenueDetails(id)
        }

        if (resource.isSuccess()) {
            venueEntity = resource.data
            val venue = venueEntity ?: return
            setDiscoveryAbstractData(venue, venue.shareURL ?: "")
            Timber.e("Got Venue Details for VenueID($id): $venueEntity")
            Timber.e("${resource.data}")
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * Uses postValue, so it can be called from any thread. Of several quick calls, observers may
     * see only the last.
     */
    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.postValue(error)
    }

    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        abstractEntityMap[key] = abstractEntity
    }

    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? {
        return abstractEntityMap[hostID]
    }

    /**
     * Caches the entity under the key and also makes it the current abstract data, with an empty
     * share URL when it has none.
     */
    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity, key: String) {
        setAbstractEntity(abstractEntity, key)
        setDiscoveryAbstractData(abstractEntity, abstractEntity.shareURL ?: "")
    }

    /**
     * Changes PrePurchaseSDK.currentMarketDomain without touching DiscoveryUtils.domain, which
     * only handleMarketDomain updates.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.postValue(marketDomain)
        PrePurchaseSDK.apply {
            currentMarketDomain = marketDomain
        }
    }

    /**
     * Reads the f_cityWithGenre query parameter. A missing parameter counts as false, and
     * toBoolean accepts only "true" in any case: "TRUE" gives true, "1" gives false.
     */
    private fun isCityWithGenre(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val uri = Uri.parse(url)
        val cityWithGenre = uri.getQueryParameter("f_cityWithGenre") ?: "false"
        Timber.i("CITY")
        Timber.d("isCityWithGenre: $cityWithGenre")
        return cityWithGenre.toBoolean()
    }

    /**
     * Acts only on CGP URLs. The categoryId and classificationId query values are copied into the
     * current category, and missing ones become null. With no current category, the analytics call
     * still fires but with a null category.
     */
    fun trackGenrePageLoaded(url: String) {
        if (url.isCGPUrl()) {
            val uri = Uri.parse(url)
            val catId = uri.getQueryParameter("categoryId")
            val clsId = uri.getQueryParameter("classificationId")
            category = category?.copy(cityMinorCategoryId = clsId, cityMajorCategoryId = catId)
            tmPrePurchaseUserAnalyticsListener?.onPageLoaded(
                TMPageType.CityGenreDetail,
                category = category
            )
        }
    }

    /**
     * The current category is attached only on city and city-genre pages. Every other page type
     * reports null.
     */
    fun trackShareAction(entity: DiscoveryAbstractEntity? = null, pageType: TMPageType) {
        tmPrePurchaseUserAnalyticsListener?.onMenuItemSelected(
            menuItem = TMPrePurchaseMenuItem.ShareButton,
            pageType = pageType,
            discoveryAbstractEntity = entity,
            category = when (pageType) {
                TMPageType.CityDetail, TMPageType.CityGenreDetail -> category
                else -> null
            }
        )
    }

    /**
     * The lookup id is taken from categoryUrl, or is empty when getIDFromURL finds none. On
     * success, a Category built from the city media becomes the current category. On failure, the
     * previous category, which may be null, is published again, so observers always get one value
     * per call.
     */
    private suspend fun getCityInfo(categoryUrl: String, categoryId: String?, classificationId: String?) {
        // Production uses the market's discovery host, other environments a custom domain
        val domainHostUrl = environment?.let { env ->
            if (env == TMEnvironment.Production) {
                getDiscoveryHost(PrePurchaseSDK.currentMarketDomain)
            } else {
                PrePurchaseSDK.currentMarketDomain.getCustomDomain(env)
            }
        } ?: ""

        Timber.i("CITY")
        Timber.d("Custom domain: $domainHostUrl")

        val result = tmDiscoveryAPI
            .forMarket(PrePurchaseSDK.currentMarketDomain)
            .cityMediaUseCase(domainHostUrl, categoryUrl.getIDFromURL() ?: "", categoryId, classificationId)

        val cityMedia = result.data
        Timber.i("CITY")
        Timber.d("City name: ${cityMedia?.name}")
        Timber.i("CITY")
        Timber.d("City large image: ${cityMedia?.largeImage}")
        Timber.i("CITY")
        Timber.d("City small image: ${cityMedia?.smallImage}")

        val categoryPageObj = if (result.isSuccess()) {
            Category(
                null,
                null,
                categoryUrl,
                cityMedia?.name,
                cityMedia?.largeImage,
                cityMedia?.smallImage,
                cityMedia?.categories?.toCityMajorCategoryList(),
                categoryId,
                classificationId
            ).also { category = it }
        } else {
            category
        }

        categoryPageMutableLiveData.value = SingleLiveDataValue(categoryPageObj)
    }

    /**
     * Upgrades the URL to https, then requests the category page for the current market and
     * language. On success, the stored category is a copy carrying a mapped image, while the
     * unmodified result is what gets checked and published. On failure, a fallback Category is
     * built, with a mapped image only for MFX markets.
     */
    suspend fun getCategoryPage(url: String, categoryId: String?, classificationId: String?) {
        val updatedBaseUrl = convertToHttps(url)
        val params = CategoryParams(
            LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain),
            updatedBaseUrl,
            PrePurchaseSDK.currentMarketDomain
        )

        val categoryPageObj = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).categoryService.getCategoryPage(
            params
        )

        Timber.i("CATEGORY")
        Timber.d("Category result: $categoryPageObj")

        // This local shadows the category property. this.category changes only on the success
        // branch.
        val category = if (categoryPageObj.isSuccess()) {
            this.category = categoryPageObj.data?.copy(
                categoryImageMapper.fromCategoryType(updatedBaseUrl)
            )
            categoryPageObj.data
        } else {
            val image = if (isMFXMarket(PrePurchaseSDK.currentMarketDomain)) {
                categoryImageMapper.fromCategoryType(updatedBaseUrl)
            } else {
                ""
            }
            Category(image, "", updatedBaseUrl)
        }

        Timber.i("CATEGORY")
        Timber.d("Category id: ${category?.id}")
        Timber.i("CATEGORY")
        Timber.d("Category url: ${category?.url}")

        // Without a usable category page, fall back to the city media lookup
        if (category?.id.isNullOrEmpty() || category?.url.isNullOrEmpty() || isCityWithGenre(category?.url)) {
            getCityInfo(updatedBaseUrl, categoryId, classificationId)
        } else {
            categoryPageMutableLiveData.value = SingleLiveDataValue(category)
        }
    }

    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category?>>
        get() = categoryPageMutableLiveData

    /**
     * Must precede onPageComplete, because the load duration reported there is computed from the
     * start time set here.
     */
    fun onPageStarted(url: URL) {
        timeDuration.startTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * The category goes to user analytics only on CDP or CGP pages. Other pages report null.
     */
    fun onPageComplete(url: URL) {
        timeDuration.endTime = Date()
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
        tmPrePurchaseUserAnalyticsListener?.onPageLoaded(getTMPageType(), category = category.takeIf { isCDP || isCGP })
    }

    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(
                pageView
            )
        )
    }

    /**
     * Unlike onViewPage, user actions are dropped unless PrePurchaseSDK.checkIfTmApp accepts the
     * context.
     */
    fun didPerformAction(action: Map<String, String>, context: Context) {
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            Timber.e("User Action Analytics Disabled")
            return
        }
        Timber.e("Perform Action: $action")
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
            ualUserActionMapper.fromMap(
                action
            )
        )
    }

    /**
     * Passes the location on with the current market, and changes no local or shared state.
     */
    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain, location
        )
    }

    /**
     * Errors without a URL are ignored. A non-empty URL that cannot be parsed makes the URL
     * constructor throw MalformedURLException.
     */
    fun onError(url: String?, error: String) {
        if (!url.isNullOrEmpty()) {
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), Exception(error))
        }
    }

    /**
     * The event id is the text after its last slash, so "event/ABC" gives "ABC". An id without a
     * slash is used whole, and a null id stays null. Without a navigation listener, nothing
     * happens.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.let { listener ->
            val eventID = eventDetail.eventID
            listener.openEventDetailsPage(
                discoveryAbstractData,
                DiscoveryEvent(
                    name = "",
                    discoveryID = eventID?.substringAfterLast("/"),
                    countryCode = eventDetail.countryCode
                )
            )
        }
    }

    /**
     * The market comes from the authentication locale, or else the website configuration's host
     * type. When both are null, getDiscoveryHost falls back to the NA domain. The host and the
     * venue's discovery id fill the default_image string resource.
     */
    fun getVenueImgSrcURL(context: Context): String {
        val domain = tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPrePurchaseWebsiteConfiguration?.hostType
        val discoveryHost = getDiscoveryHost(domain)
        return context.getString(R.string.default_image, discoveryHost, venueEntity?.discoveryID)
    }

    /**
     * The listener receives handleCurrentLocation as its callback, so any location it returns ends
     * up in setMarketModel.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(
            PrePurchaseSDK.currentMarketDomain, ::handleCurrentLocation
        )
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    private fun handleCurrentLocation(location: Location?) {
        setMarketModel(location)
    }

    /**
     * The sharing listener is not stored and reaches only setMenuListeners. The location and
     * market callbacks are registered on the listeners that were just stored, and the user agent
     * is applied last, using whatever buildUserAgentString stored earlier, or an empty string.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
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
            tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        )
        Timber.e("XXX-DeepLinkViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)

        this.tmPrePurchaseNavigationListener?.updateCurrentLocation(::handleLocationUpdate)
        this.tmPrePurchaseCountryPickerListener?.updateCountryMarket(::handleMarketDomain)

        tmDiscoveryAPI.setUserAgent(userAgentString ?: "")
    }

    /**
     * A null location is ignored. Unlike setMarketModel, the fields are copied without fallbacks,
     * so a null localizedName stays null in both name and description.
     */
    private fun handleLocationUpdate(updateLocationInfo: UpdateLocationInfo) {
        updateLocationInfo.location?.let { location ->
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            val country = location.countryCode
            val marketName = location.marketName
            val displayName = location.localizedName
            val marketId = location.marketID

            val model = LocationMarketModel(
                name = displayName,
                description = displayName,
                marketId = marketId,
                marketName = marketName,
                latitude = lat,
                longitude = lng,
                countryCode = country
            )

            val json = Gson().toJson(model)

            PrePurchaseSDK.apply {
                currentLocationPayload = json
                locationMarketModel = model
                Timber.e("XXX-DeepLinkViewModel SDK updateCurrentLocation() callback invoked currentLocationPayload: $currentLocationPayload currentMarketDomain: $currentMarketDomain")
                // Only the CA market changes the page-load limit. Other markets leave
                // pageLoadCountLimit as it was.
                if (this.currentMarketDomain == TMMarketDomain.CA) {
                    pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.postValue(json)
            }
        }
    }

    /**
     * Market names are compared ignoring case. Only an actual change updates the shared market and
     * DiscoveryUtils.domain, but the browsing market is posted either way, so observers see every
     * callback.
     */
    private fun handleMarketDomain(market: TMMarketDomain) {
        with(PrePurchaseSDK) {
            if (currentMarketDomain.name.equals(market.name, ignoreCase = true).not()) {
                val updatedMarket = TMMarketDomain.valueOf(market.name)
                currentMarketDomain = updatedMarket
                DiscoveryUtils.domain = this@DeepLinkViewModel.getDiscoveryHost(updatedMarket)
            }
            Timber.e("XXX-DeepLinkViewModel SDK updateCountryMarket()  currentMarketDomain: $currentMarketDomain")
            _browsingMarket.postValue(currentMarketDomain)
        }
    }

    fun getDiscoveryHost(market: TMMarketDomain?): String {
        var marketDomain = when (market) {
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

        return "https://$marketDomain"
    }

    // Stores the prefixed user agent; the argument itself is returned unchanged
    fun buildUserAgentString(userAgentString: String): String {
        // No separator is inserted, so an argument of " abc" is stored as the fixed prefix
        // followed by " abc". The stored value reaches the API only when onLoad runs afterwards.
        this.userAgentString = "TM-Android-Mobile-App/1.0$userAgentString"
        return userAgentString
    }

    /**
     * Returns null for a URL that trackCategory has never recorded.
     */
    fun getCategory(url: String) = categoryMap[url]

    /**
     * The first category recorded for a URL wins. Later calls with the same URL are ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (!categoryMap.containsKey(url)) {
            categoryMap[url] = category
        }
    }

    /**
     * Looks up a drawable for fixed id strings. Any other id, including an empty one, gets the
     * special-events drawable.
     */
    @DrawableRes
    internal fun getCategoryDrawable(id: String): Int {
        return when (id) {
            "10001" -> R.drawable.app_category_concerts
            "10002" -> R.drawable.app_category_arts_theatre
            "10003" -> R.drawable.app_category_family
            "10004" -> R.drawable.app_category_sports
            "10005" -> R.drawable.app_category_miscellaneous
            "10006" -> R.drawable.app_football_sport
            "10007" -> R.drawable.app_baseball_sport
            "10008" -> R.drawable.app_basketball_sport
            "10009" -> R.drawable.app_hockey_sport
            "10101" -> R.drawable.app_category_festivals
            "10102" -> R.drawable.app_category_comedy

            else -> R.drawable.app_category_special_events
        }
    }
}
