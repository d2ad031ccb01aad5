/*
 * Exposes methods that page script can call by name through @JavascriptInterface, each taking one
 * JSON string. Methods that carry data parse it with a fresh Gson instance into a data class and
 * pass the result to the current DiscoveryListener. The others ignore the argument and just signal
 * the listener. The listener is kept both here and in UnifiedJsInterface, and setListener updates
 * both copies.
 */
package com.dranotix.mobile.discovery

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.EventID
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.PageTitle
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

/**
 * Bridge methods run on the WebView's JavaBridge background thread, not the main thread, so
 * listeners receive these calls off the UI thread.
 */
class DiscoveryJsInterface(listener: DiscoveryListener) : UnifiedJsInterface(listener) {

    /**
     * Assigned only non-null values, from the constructor or from setListener.
     */
    private var listener: DiscoveryListener? = listener

    private val discoverJsClient = DiscoveryJsClient()

    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        // Gson returns null for an empty payload, and the assertion on the next line then throws a
        // NullPointerException. Every parse-then-assert method below behaves the same way.
        val location = Gson().fromJson(json, Location::class.java)
        listener?.didUpdateCurrentLocation(location!!)
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        // The JSON argument is not read; only the request itself is signalled.
        listener?.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewSetTitle(json: String) {
        val title = Gson().fromJson(json, PageTitle::class.java)
        listener?.didSetTitle(title!!.title)
    }

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        val eventID = Gson().fromJson(json, EventID::class.java)
        listener?.didLoadEvent(eventID!!.eventID)
    }

    @JavascriptInterface
    fun appviewPresentError(json: String) {
        val error = Gson().fromJson(json, Error::class.java)
        listener?.didPresentError(error!!)
    }

    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) {
        listener?.didShowSearch()
    }

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) {
        listener?.didDismissSearch()
    }

    @JavascriptInterface
    fun appviewSignIn(json: String) {
        listener?.didRequestSignIn()
    }

    @JavascriptInterface
    fun appviewDidSearch(json: String) {
        val search = Gson().fromJson(json, Search::class.java)
        listener?.didSearchWith(search!!)
    }

    @JavascriptInterface
    fun appviewShowShareButton(json: String) {
        listener?.showShareButton()
    }

    @JavascriptInterface
    fun appviewHideShareButton(json: String) {
        listener?.hideShareButton()
    }

    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) {
        val searchSuggestion = Gson().fromJson(json, SearchSuggestion::class.java)
        listener?.didSelectSearchSuggestion(searchSuggestion!!)
    }

    @JavascriptInterface
    fun appviewSetSupportedURLs(json: String) {
        // Logs the raw payload before parsing, so it appears in logcat even if parsing fails.
        Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:$json")
        val supportedUrls = Gson().fromJson(json, ArraySupportedUrl::class.java)
        // The listener is notified first; if it throws, the internal client never receives the
        // list.
        listener?.didSetSupportedUrls(supportedUrls!!)
        discoverJsClient.didSetSupportedUrls(supportedUrls!!)
    }

    @JavascriptInterface
    fun appviewShowFavState(json: String) {
        val state = Gson().fromJson(json, FavoriteState::class.java)
        listener?.showFavState(state!!)
    }

    fun setListener(listener: DiscoveryListener) {
        // Passes the listener to the base class too, so both copies point at the same object.
        // Setting only one copy would leave the other one calling the old listener.
        super.setListener(listener)
        this.listener = listener
    }
}
