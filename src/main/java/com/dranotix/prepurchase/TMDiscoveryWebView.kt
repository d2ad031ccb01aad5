/*
 * Hosts the discovery web page in a nested-scrolling WebView and keeps app state and page in sync.
 * setCustomDomain fixes the base domain and default home URL. loadICCPPage then joins a path to
 * that base, adds flags through a TMUrlBuilder, and sends member and location data in one request
 * header. Later member, location, login, favorite and search changes reach the running page as
 * JavaScript calls. Back navigation uses the visitedUrls stack, filled by trackURL, instead of the
 * WebView's own history.
 */
package com.dranotix.prepurchase

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import com.telefonica.nestedscrollwebview.NestedScrollWebView
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.foundation.unified.UnifiedWebView
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.util.DiscoveryUserDefaults
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isTMDesktop
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber
import java.util.Locale

class TMDiscoveryWebView : NestedScrollWebView, UnifiedWebView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**Discovery parameters**/
    private val urlParams = "?f_appviewglobal&f_appview_version=1"
    private var discoveryBaseUrl: String? = null
    private var discoveryUrl: String? = null
    private var urlPath: String? = null
    private var debugUrlParams = ""

    /**User data and brand**/
    private lateinit var memberInfo: MemberInfo
    /**
     * Like memberInfo, this field is read only while its flag is true, because reading an
     * unassigned lateinit field throws.
     */
    private lateinit var userLocation: Coordinates
    private var hasLocation = false
    /**
     * clearUser resets this flag but keeps memberInfo, so later headers simply omit the member
     * data.
     */
    private var hasUser = false
    private var brandName: String = ""

    /**Discovery utility**/
    private lateinit var urlBuilder: TMUrlBuilder
    private var tmDiscoveryWebViewClient: TMDiscoveryWebViewClient? = null
    private var currentUrl: String? = null
    private val visitedUrls = mutableListOf<String>()

    /**
     * Recomputed on each read, so every load sends current data. The value is the member string
     * followed by the location string, or empty when neither flag is set; the header is sent
     * either way.
     */
    private val userAndLocationHeaders: Map<String, String>
        get() {
            val jsonStringBuilder = StringBuilder()
            if (hasUser) {
                jsonStringBuilder.append(DiscoveryUtils.getMemberValuesString(memberInfo))
            }
            if (hasLocation) {
                jsonStringBuilder.append(DiscoveryUtils.getLocationValuesString(userLocation))
            }
            val jsonString = jsonStringBuilder.toString()

            return mapOf(
                "X-Appview-Data" to jsonString
            )
        }

    private fun init() {
        val webSettings = settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.allowFileAccess = false
        // Replaces the LOAD_CACHE_ELSE_NETWORK value set above, so pages load without the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.setSupportZoom(false)

        // This is a static setting, so it applies to every WebView in the process.
        setWebContentsDebuggingEnabled(false)
        setLayerType(
            View.LAYER_TYPE_HARDWARE, null
        )

        tmDiscoveryWebViewClient = TMDiscoveryWebViewClient()
        setWebViewClient(tmDiscoveryWebViewClient!!)
    }

    private fun isDiscoverySDKFirstLaunch(): Boolean {
        return DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)
    }

    private fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }

    private fun setDiscoveryURLBuilder(url: String) {
        urlPath = url
        discoveryUrl = if (url.firstOrNull()?.equals('/') ?: false) {
            "$discoveryBaseUrl${url}"
        } else {
            "$discoveryBaseUrl/$url"
        }
        urlBuilder = TMUrlBuilder(discoveryUrl.toString())
    }

    /**
     * Must precede loads. It assigns urlBuilder before attachUrlParams reads it, stores the base
     * for later paths, and publishes the domain and default home URL through DiscoveryUtils. The
     * URI matcher is reset to an empty one.
     */
    internal fun setCustomDomain(
        urlDomain: String,
        urlPath: TMDiscoveryState,
    ) {
        Log.d("Debug Domain", "Inside Set Custom Domain")

        Log.d("Debug Domain", "Discovery Url: $urlDomain")

        discoveryUrl = "$urlDomain/"
        urlBuilder = TMUrlBuilder(discoveryUrl ?: "")

        discoveryBaseUrl = urlDomain
        DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        val defaultHomeUrlWithParams = attachUrlParams(urlPath)
        DiscoveryUtils.defaultDiscoveryHomeUrl = defaultHomeUrlWithParams
        DiscoveryUtils.domain = urlDomain
    }

    /**
     * Adds the one flag tied to the state (hide country, hide heart for venue or artist details,
     * or the ICCP category flag), then the flags every state gets. All of these go onto the
     * current urlBuilder. The ignite client value is the negation of checkIfTmApp.
     */
    private fun attachUrlParams(urlParams: TMDiscoveryState): String {
        if (urlParams == TMDiscoveryState.BrowsingDiscovery) {
            urlBuilder.addHideCountryParam()
        }
        if (urlParams == TMDiscoveryState.BrowsingVenueDetailsPage ||
            urlParams == TMDiscoveryState.BrowsingArtistDetailsPage
        ) {
            urlBuilder.addHideHeartParam()
        }
        if (urlParams == TMDiscoveryState.BrowsingCategoryPage) {
            urlBuilder.addICCPCategoryPageFlag()
        }

        urlBuilder.addGlobalFlag()
        urlBuilder.addShowCityCategoriesFlag()
        urlBuilder.addIgniteClientParam(!PrePurchaseSDK.checkIfTmApp(context))
        urlBuilder.addInternationalRegionCode()
        urlBuilder.addLanguageParam()

        return urlBuilder.build()
    }

    /**
     * The client stays installed on the WebView, but with no listener its callbacks do nothing,
     * and later setListener calls are ignored.
     */
    internal fun destroyClient() {
        tmDiscoveryWebViewClient?.let { webViewClient ->
            webViewClient.listener = null
        }
        tmDiscoveryWebViewClient = null
    }

    internal fun load404Page() {
        loadUrl("https://www.dranotix.com/new/ghgh/ghj$urlParams")
    }

    internal fun load404VenuePage() {
        loadUrl("https://www.dranotix.com/new/venue/gasdasd13213hj$urlParams")
    }

    internal fun load404ArtistPage() {
        loadUrl("https://www.dranotix.com/new/artist/gasdasd13213hj$urlParams")
    }

    /**
     * The lone entry left by clearHistory counts as the root, so at least two entries are needed.
     */
    override fun canGoBack(): Boolean {
        return visitedUrls.isNotEmpty() && visitedUrls.size > 1
    }

    override fun goBack() {
        if (visitedUrls.isNotEmpty()) {
            loadNextUrl()
        }
    }

    /**
     * Leaves only the discovery home URL built from the current urlBuilder, so canGoBack turns
     * false. The client calls this after a country switch finishes loading.
     */
    override fun clearHistory() {
        visitedUrls.clear()
        visitedUrls.add(attachUrlParams(TMDiscoveryState.BrowsingDiscovery))
        super.clearHistory()
    }

    /**
     * Pops the shown page, then any review pages and copies of currentUrl. Example: [home, A,
     * review, B] with B shown leaves [home, A] and loads A. A stays on the stack, so trackURL
     * skips it. With one entry it reloads that entry; an emptied stack loads nothing.
     */
    private fun loadNextUrl() {
        if (visitedUrls.size > 1) {
            visitedUrls.removeAt(visitedUrls.lastIndex)

            // Skip review pages and the page currently shown
            while (visitedUrls.isNotEmpty() &&
                (visitedUrls.last().isReview() ||
                    currentUrl == visitedUrls.last())
            ) {
                visitedUrls.removeAt(visitedUrls.lastIndex)
            }

            currentUrl = visitedUrls.lastOrNull()
        } else {
            currentUrl = visitedUrls.lastOrNull()
        }

        currentUrl?.let {
            loadUrl(it, userAndLocationHeaders)
        }
    }

    /**
     * Clears the DiscoveryUserDefaults first-launch marker on the first load. For
     * BrowsingDiscovery, homeUrl comes from a second attachUrlParams call on the same builder.
     */
    internal fun loadICCPPage(
        urlPath: String,
        urlParams: TMDiscoveryState
    ) {
        Timber.v("TMDiscoveryWebView", "Loading url: $discoveryUrl")

        setDiscoveryURLBuilder(urlPath)
        val urlWithParams = attachUrlParams(urlParams)

        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }

        if (urlParams == TMDiscoveryState.BrowsingDiscovery) {
            DiscoveryUtils.homeUrl = attachUrlParams(TMDiscoveryState.BrowsingDiscovery)
        }
        loadUrl(urlWithParams, userAndLocationHeaders)

        Timber.v("TMDiscoveryWebView", "Loading url: $urlWithParams with headers:$userAndLocationHeaders")
    }

    internal fun setBrandName(brandName: String) {
        this.brandName = brandName
    }

    internal fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    internal fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    internal fun setDebugUrlParams(debugParams: String) {
        this.debugUrlParams = debugParams
    }

    internal fun setInitialMember(memberInfo: MemberInfo) {
        hasUser = true
        this.memberInfo = memberInfo
    }

    internal fun setInitialLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    /**
     * Stores the member for later headers and pushes it to the page, sending null fields as empty
     * strings.
     */
    internal fun updateSignedInMember(memberInfo: MemberInfo) {
        hasUser = true
        this.memberInfo = memberInfo

        val jsMember = DiscoveryUtils.getMemberJsFunctionString(
            memberInfo.email ?: "",
            memberInfo.firstName ?: "",
            memberInfo.lastName ?: "",
            memberInfo.memberId ?: "",
            memberInfo.hmacId ?: "",
            memberInfo.accessToken ?: "",
            memberInfo.deviceType ?: "",
            memberInfo.countryCode ?: ""
        )
        callJsMethod(jsMember)
    }

    internal fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    internal fun updateLocation(userLatitude: Double, userLongitude: Double) {
        hasLocation = true
        userLocation = Coordinates(userLatitude, userLongitude)

        callJsMethod(
            DiscoveryUtils.getLocationJsString(
                latitude = userLatitude,
                longitude = userLongitude
            )
        )
    }

    /**
     * Only notifies the page: userLocation and hasLocation stay as they were, so later load
     * headers keep the previous location.
     */
    internal fun updateLocation(locationJson: String) {
        val jsMember = "appviewLocationDidChange($locationJson)"
        callJsMethod(jsMember)
    }

    internal fun clickFavorite(state: FavoriteState) {
        val jsString = DiscoveryUtils.getFavoriteJsString(state)
        callJsMethod(jsString)
    }

    internal fun hasCanadaLocale(): Boolean {
        return Locale.getDefault().country.lowercase(Locale.getDefault()) == "ca"
    }

    internal fun updateLoginStatus(isSignedIn: Boolean) {
        val jsMember = "appviewLoginStatusUpdated(${isSignedIn})"
        callJsMethod(jsMember)
    }

    internal fun updateLocationOnDenial(error: String) {
        callJsMethod(DiscoveryUtils.getLocationDeniedJsString(error))
    }

    internal fun setListener(listener: TMDiscoveryListener) {
        tmDiscoveryWebViewClient?.listener = listener
    }

    /**
     * There is no result callback, so script results and errors are not reported. WebView requires
     * this call on the UI thread.
     */
    private fun callJsMethod(jsMethod: String) {
        Log.d("TMDiscoveryWebView", "Calling JS Method: $jsMethod")
        evaluateJavascript(jsMethod, null)
    }

    internal fun stripParameters(url: String): String {
        return url.substringBefore("?")
    }

    /**
     * Ignores three kinds of URL: those with no path, those whose path appears case-sensitively in
     * currentUrl (reloads and query-only changes), and those matching isTMDesktop. Every other URL
     * becomes currentUrl and is pushed.
     */
    internal fun trackURL(urlString: String) {
        val url = Uri.parse(urlString)

        val urlPath = url.path ?: return

        if (currentUrl != null) {
            if (currentUrl!!.contains(urlPath, false)) return
        }

        if (url.isTMDesktop()) {
            return
        }

        currentUrl = urlString
        visitedUrls.add(urlString)
    }
}
