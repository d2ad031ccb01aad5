/*
 * Receives callbacks from a web-based discovery view and turns the ones it acts on into LiveData
 * emissions, which observers read through the read-only properties. Navigation, title, sign-in,
 * location-request and page-load callbacks all go into one stream of (TMDiscoveryState, String)
 * pairs. Toolbar visibility, event details, location updates, promoted clicks, errors and
 * analytics each get a stream of their own. One-shot streams wrap values in SingleLiveDataValue,
 * while the error and analytics streams post bare pairs. Every emission uses postValue, so
 * callbacks may come from any thread, but several posts made before the main thread runs can merge
 * so that only the last one is delivered.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.getDiscoveryState
import com.dranotix.promoted.model.PromotedJSON
import timber.log.Timber
import androidx.lifecycle.MutableLiveData

class TMDiscoveryListenerImpl : TMDiscoveryListener {

    /**
     * Shared stream for many states. The String holds a URL or a title, or an empty string when
     * the state carries no data.
     */
    private val discoveryStateMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>()
    private val loadEventDetailMutableLiveData = MutableLiveData<SingleLiveDataValue<EventDetail>>()
    /**
     * Toolbar visibility: didDismissSearch posts true and didShowSearch posts false.
     */
    private val visibilityMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>()
    /**
     * Error text paired with a code. didPresentError always posts 0 as the code, and
     * onWebViewError posts the WebResourceError code.
     */
    private val webErrorMutableLiveData = MutableLiveData<Pair<String, Int>>()
    /**
     * Analytics events, tagged PerformAction or ViewPage, with the callback's map passed on
     * unchanged.
     */
    private val webAnalyticsMutableLiveData = MutableLiveData<Pair<TMAnalyticsState, Map<String, String>>>()
    private val locationUpdateMutableLiveData = MutableLiveData<SingleLiveDataValue<Location>>()
    /**
     * Only onTMPromotedClick feeds this stream.
     */
    private val tmPromotedAdMutableLiveData = MutableLiveData<SingleLiveDataValue<PromotedJSON>>()
    /**
     * The cart and transaction callbacks only log and post nothing.
     */
    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        Timber.e("TMDiscoveryListener: didAddToCart")
    }

    override fun didDismissSearch() {
        Timber.e("TMDiscoveryListener: Dismissed Search Show Toolbar")
        visibilityMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, true)))
    }

    override fun didLaunchExternalUrl(url: String) {
        Timber.e("TMDiscoveryListener: Did Launch External URL $url")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ExternalURL, url)))
    }

    override fun didLoadEvent(eventDetailId: EventDetail) {
        Timber.e("TMDiscoveryListener: Did Load EventDetail: $eventDetailId")
        loadEventDetailMutableLiveData.postValue(SingleLiveDataValue(eventDetailId))
    }

    override fun didLoadHome(url: String) {
        Timber.e("TMDiscoveryListener: Did Load Home $url")
        // Always reports BrowsingDiscovery, whatever the URL is, unlike didLoadNonHome.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.BrowsingDiscovery, url)))
    }

    override fun didLoadNonHome(url: String) {
        Timber.e("TMDiscoveryListener: Did Load Non Home Page $url")
        // The state comes from the URL through the getDiscoveryState extension, so this one
        // callback can produce different states for different pages.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(url.getDiscoveryState(), url)))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.e("TMDiscoveryListener:didPerformActionWith: $action ")
        webAnalyticsMutableLiveData.postValue(Pair(TMAnalyticsState.PerformAction , action))
    }

    override fun didPresentError(error: Error) {
        Timber.e("TMDiscoveryListener: Did Present Error: $error")
        // The Error only supplies text here, so the code slot is filled with 0.
        webErrorMutableLiveData.postValue(Pair(error.error, 0))
    }

    override fun didRequestCurrentLocation() {
        Timber.e("TMDiscoveryListener: Did Request Current Location")
        // No payload is needed, so the String half is empty. The same holds for the
        // location-selector, sign-in and sign-out states.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.GetCurrentLocation, "")))
    }

    override fun didRequestNativeLocationSelector() {
        Timber.e("TMDiscoveryListener: Did Request Native Location Selector")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.OpenLocationSelector, "")))
    }

    override fun didRequestSignIn() {
        Timber.e("TMDiscoveryListener: Did Request Signin")
        // LoginRequested is also posted by the no-argument onShowSignIn. The JSON overload of
        // onShowSignIn only logs.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }

    override fun didSearchWith(query: Search) {
        Timber.e("TMDiscoveryListener: Did search with: $query")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        Timber.e("TMDiscoveryListener: Select Search Suggetion: $suggestion")
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        Timber.e("TMDiscoveryListener: Did Set SupportedURLs: $urls")
        // Hands the supported URLs to DiscoveryUtils.createSupportedUrlMatcher as a list. Nothing
        // is posted to observers.
        DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl.toList())
    }

    override fun didSetTitle(title: String) {
        Timber.e("TMDiscoveryListener: Set Title $title")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.UpdateTitle, title)))
    }

    override fun didShowSearch() {
        Timber.e("TMDiscoveryListener: Show Search Hide Tooolbar")
        visibilityMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, false)))
    }

    override fun didSignOut() {
        Timber.e("TMDiscoveryListener: Did Sign Out")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.SignOut, "")))
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        Timber.e("TMDiscoveryListener: didTransaction ")
    }

    override fun didUpdateCurrentLocation(location: Location) {
        Timber.e("TMDiscoveryListener: Did Update Current Location: $location")
        locationUpdateMutableLiveData.postValue(SingleLiveDataValue(location))
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.e("TMDiscoveryListener: didViewPage: $pageView")
        webAnalyticsMutableLiveData.postValue(Pair(TMAnalyticsState.ViewPage, pageView))
    }

    /**
     * Exposed as plain LiveData so that only this class can post to the stream.
     */
    override val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> get() {
        return discoveryStateMutableLiveData
    }

    override val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>> get() {
        return loadEventDetailMutableLiveData
    }

    override val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>> get() {
        return locationUpdateMutableLiveData
    }

    override val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>> get() {
        return tmPromotedAdMutableLiveData
    }

    override val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> get() {
        return visibilityMutableLiveData
    }

    override val webAnalyticsLiveData: LiveData<Pair<TMAnalyticsState, Map<String, String>>> get() {
        return webAnalyticsMutableLiveData
    }

    override val webErrorLiveData: LiveData<Pair<String, Int>> get() {
        return webErrorMutableLiveData
    }

    override fun onInitMFA(json: String) {
        Timber.e("TMDiscoveryListener: onInitMFA")
    }

    override fun onLoginStatusRequested() {
        Timber.e("TMDiscoveryListener: onLoginStatusRequested")
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        Timber.e("TMDiscoveryListener: onPageCommitVisible")
    }

    override fun onPageFinished(url: String) {
        Timber.e("TMDiscoveryListener: onPageFinished")
        // PageStarted and PageFinished share the stream with every other state. A quick start and
        // finish can therefore merge into a single delivered value.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageFinished, url)))
    }

    override fun onPageStarted(url: String) {
        Timber.e("TMDiscoveryListener: onPageStarted ")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.PageStarted, url)))
    }

    override fun onRendererGone() {
        // Defers to the interface's default behaviour and posts nothing.
        super.onRendererGone()
    }

    override fun onShowSignIn(json: String) {
        Timber.e("TMDiscoveryListener: onShowSignIn JSON: $json")
    }

    override fun onTMPromotedClick(promotedJSON: PromotedJSON) {
        // Posts the clicked ad without logging, unlike the other callbacks.
        tmPromotedAdMutableLiveData.postValue(SingleLiveDataValue(promotedJSON))
    }

    override fun onUpdateLogin() {
        Timber.e("TMDiscoveryListener: onUpdateLogin")
    }

    override fun onWebViewError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.e("TMDiscoveryListener: onWebViewError: $error")
        // The message is the error's string form and the code is its errorCode.
        webErrorMutableLiveData.postValue(Pair("$error", error?.errorCode ?: 0))
    }

    override fun shouldInterceptURL(url: Uri) {
        // Posts the URI as a string under InterceptUrl. The method returns nothing, so any
        // handling of the URL falls to observers of discoveryStateLiveData.
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.InterceptUrl, url.toString())))
    }

    /**
     * Posts the same LoginRequested state as didRequestSignIn, so observers cannot tell the two
     * callbacks apart.
     */
    override fun onShowSignIn() {
        Timber.e("TMDiscoveryListener: onShowSignIn")
        discoveryStateMutableLiveData.postValue(SingleLiveDataValue(Pair(TMDiscoveryState.LoginRequested, "")))
    }


}
