/*
 * A WebView that builds discovery page URLs from a home or base URL plus app-view, language,
 * deep-link and debug query parameters, then loads them with one request header that carries any
 * stored member and location data. Later changes to sign-in, location, favorites and search are
 * pushed into the already loaded page by evaluating JavaScript calls. A domain setter (custom,
 * United States or Canada) sets the home and base URLs that every page loader builds on, so one of
 * them is expected before any load. The home URL, domain and default home URL are written into
 * shared DiscoveryUtils fields, which DiscoveryWebViewClient reads to tell home pages from other
 * pages.
 */
package com.dranotix.mobile.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.unified.UnifiedWebView
import com.dranotix.mobile.discovery.util.DiscoveryUserDefaults
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import java.util.Locale

internal class DiscoveryWebView : WebView, UnifiedWebView {
    private var discoveryBaseUrl: String? = null
    private var discoveryUrl: String? = null
    private var discoveryHomeUrl: String? = null
    /**
     * Grows once with a "&lang=" suffix the first time attachUrlParams runs, and keeps that suffix
     * for all later URLs.
     */
    private var urlParams = "?f_appview=true&f_appview_version=1"
    private var deepLinkParams = ""
    private var hasLocation: Boolean = false
    private var hasUser: Boolean = false
    /**
     * Only read when hasLocation is true, which is set in the same calls that assign it.
     */
    private lateinit var userLocation: Coordinates
    private lateinit var memberInfo: MemberInfo
    private var debugUrlParams = ""
    /**
     * Created in init and kept here so setListener can reach the client after construction.
     */
    private var discoveryWebViewClient: DiscoveryWebViewClient? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        init()
    }

    fun setListener(listener: DiscoveryListener) {
        discoveryWebViewClient?.setListener(listener)
    }

    /**
     * DiscoveryUtils.homeUrl is the full URL with parameters, so the client's exact string
     * comparison matches this load.
     */
    fun loadHomePage() {
        discoveryUrl = discoveryHomeUrl
        DiscoveryUtils.homeUrl = attachUrlParams()
        DiscoveryUtils.domain = Uri.parse(discoveryBaseUrl).host.orEmpty()
        loadDiscoveryUrl()

        // The first-launch flag is cleared only after the home page load has been started.
        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }
    }

    /**
     * Example: with an English US locale and no deep-link or debug parameters, this returns
     * discoveryUrl + "?f_appview=true&f_appview_version=1&lang=en-us".
     */
    private fun attachUrlParams(): String {
        // The contains check keeps repeated calls from appending a second lang parameter.
        if (!urlParams.contains("&lang=")) {
            addLangParam()
        }
        return discoveryUrl + urlParams + deepLinkParams + debugUrlParams
    }

    /**
     * The country part comes from the language, not only the locale: fr_FR gives "fr-ca", en_CA
     * gives "en-ca", en_GB gives "en-us", and de_DE falls back to "en-us".
     */
    private fun addLangParam() {
        val locale = Locale.getDefault()
        val filteredLang = getFilteredLang(locale.language)
        urlParams += "&lang=" + filteredLang + getFilteredCountry(
            filteredLang,
            locale.country
        )
    }

    private fun loadDiscoveryUrl() {
        // Every page load goes through here, so member and location data reach the server on each
        // navigation started by this class.
        loadUrl(attachUrlParams(), getUserAndLocationHeaders())
        Log.d(
            "DiscoveryWebView",
            "Loading url: $discoveryUrl"
        )
    }

    @Suppress("NAME_SHADOWING")
    private fun getFilteredLang(lang: String): String {
        val lang = lang.lowercase()
        return if (lang.equals("fr", false)) {
            "fr-"
        } else "en-"
    }

    @Suppress("NAME_SHADOWING")
    private fun getFilteredCountry(lang: String, country: String): String {
        val country = country.lowercase()
        // French always maps to "ca", whatever the device country.
        return if (country.equals("ca", false) || lang == "fr-") {
            "ca"
        } else "us"
    }

    fun loadAttractionPage(attractionId: String) {
        // Appends to the home URL, which relies on the trailing "/" added by the
        // domain setters.
        discoveryUrl = discoveryHomeUrl + "artist/" + attractionId
        loadDiscoveryUrl()
    }

    fun loadVenuePage(venueId: String) {
        discoveryUrl = discoveryHomeUrl + "venue/" + venueId
        loadDiscoveryUrl()
    }

    /**
     * discoveryUrl gets a trailing slash for the artist and venue paths, while discoveryBaseUrl
     * stays without one because loadCategoryPage adds its own "/".
     */
    fun setCustomDomain(domain: String) {
        Log.d("Debug Domain", "Inside Set Custom Domain")
        Log.d("Debug Domain", "Discovery Url: $domain")
        discoveryUrl = "$domain/"
        discoveryHomeUrl = discoveryUrl
        discoveryBaseUrl = domain
        DiscoveryUtils.defaultDiscoveryHomeUrl = attachUrlParams()
    }

    fun setDeepLinkParams(params: String) {
        deepLinkParams = params
    }

    fun setUnitedStatesDomain() {
        val usHomeUrl = context.getString(R.string.discovery_homepage)
        Log.d("Debug Domain", "Inside Set United States Domain")
        // Nothing changes if the US home page is already current, so repeated calls keep the
        // existing URI matcher and default home URL.
        if (!usHomeUrl.equals(discoveryUrl, false)) {
            Log.d("Debug Domain", "Discovery Url: $discoveryUrl")
            Log.d("Debug Domain", "US Home Url: $usHomeUrl")
            // The supported-path matcher is replaced with an empty one whenever the domain
            // actually changes.
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = usHomeUrl
            discoveryHomeUrl = usHomeUrl
            DiscoveryUtils.defaultDiscoveryHomeUrl = attachUrlParams()
            discoveryBaseUrl = context.getString(R.string.tm_homepage)
        }
    }

    fun setCanadaDomain() {
        Log.d("Debug Domain", "Inside Set Canada Domain")
        val canadaHomeUrl = context.getString(R.string.discovery_homepage_canada)
        // This mirrors setUnitedStatesDomain: it acts only when the current URL differs from the
        // Canada home page.
        if (!discoveryUrl.equals(canadaHomeUrl, false)) {
            Log.d("Debug Domain", "Discovery Url: $discoveryUrl")
            Log.d("Debug Domain", "Canada Home URL Url: $canadaHomeUrl")
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = canadaHomeUrl
            discoveryHomeUrl = canadaHomeUrl
            DiscoveryUtils.defaultDiscoveryHomeUrl = attachUrlParams()
            discoveryBaseUrl = context.getString(R.string.tm_base_url_canada)
        }
    }

    fun isDiscoverySDKFirstLaunch(): Boolean {
        return DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)
    }

    fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }

    fun hasCanadaLocale(): Boolean {
        return Locale.getDefault().country.lowercase().equals("ca", false)
    }

    fun setDebugUrlParams(params: String) {
        debugUrlParams = params
    }

    /**
     * WebView has no such method, so this and forWebView call the default implementations in
     * UnifiedWebView.
     */
    override fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        super.appviewLoginStatusUpdated(loggedIn)
    }

    override fun forWebView(block: (WebView) -> Any) {
        super.forWebView(block)
    }

    /**
     * Stores the location for the next load's header only; nothing is sent to the page already
     * loaded.
     */
    fun setInitialLocation(
        latitude: Double,
        longitude: Double
    ) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    fun setInitialMember(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ) {
        hasUser = true
        memberInfo =
            MemberInfo(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
    }

    /**
     * Updates both the stored header value for later loads and the page already loaded.
     */
    fun updateLocation(
        latitude: Double,
        longitude: Double
    ) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        callJsMethod(
            DiscoveryUtils.getLocationJsString(
                latitude,
                longitude
            )
        )
    }

    fun updateLocationOnDenial(errorString : String) {
        callJsMethod(
            DiscoveryUtils.getLocationDeniedJsString(errorString)
        )
    }

    fun updateSignedInMember(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ) {
        hasUser = true
        memberInfo =
            MemberInfo(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
        callJsMethod(
            DiscoveryUtils.getMemberJsFunctionString(
                email,
                firstName,
                lastName,
                memberId,
                hmacId,
                accessToken,
                deviceId,
                countryCode
            )
        )
    }

    /**
     * Only the flag is reset, so later headers leave out the member data even though memberInfo is
     * kept.
     */
    fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    /**
     * The null callback means the result of the script is discarded.
     */
    private fun callJsMethod(method: String) {
        evaluateJavascript(method, null)
    }

    /**
     * These loaders add only urlParams and send no custom header.
     */
    fun load404ArtistPage() {
        loadUrl("https://www.events.example/new/artist/gasdasd13213hj$urlParams")
    }

    fun load404VenuePage() {
        loadUrl("https://www.events.example/new/venue/gasdasd13213hj$urlParams")
    }

    fun load404Page() {
        loadUrl("https://www.events.example/new/ghgh/ghj$urlParams")
    }

    fun updateLocation(jsonString: String) {
        // The JSON text is passed as a single-quoted JavaScript string argument.
        callJsMethod("appviewLocationDidChange('${jsonString}')")
    }

    fun loadCategoryPage(categoryName: String) {
        discoveryUrl = discoveryBaseUrl + "/" + categoryName
        loadDiscoveryUrl()
    }

    /**
     * Always returns exactly one header; its value is the member string followed by the location
     * string, or empty when neither is set.
     */
    private fun getUserAndLocationHeaders(): Map<String, String> {
        val sb = StringBuilder()
        if (hasUser) {
            sb.append(DiscoveryUtils.getMemberValuesString(memberInfo))
        }
        if (hasLocation) {
            sb.append(DiscoveryUtils.getLocationValuesString(userLocation))
        }
        val output = sb.toString()
        return mapOf(Pair("X-Appview-Data", output))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccess = false
        // This later assignment replaces the LOAD_CACHE_ELSE_NETWORK value set above, so
        // LOAD_DEFAULT is the mode in effect.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The app prefix is put in front of the default user agent, which is kept after it.
        settings.userAgentString = "Android-TM-Mobile-App/1.2.1/" + settings.userAgentString
        settings.setSupportZoom(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        discoveryWebViewClient = DiscoveryWebViewClient()
        webViewClient = discoveryWebViewClient as DiscoveryWebViewClient
    }
}
