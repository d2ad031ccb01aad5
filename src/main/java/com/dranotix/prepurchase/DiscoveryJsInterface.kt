/*
 * Bridge the web page calls from JavaScript: each method parses its JSON argument with a new Gson
 * instance into a data class and forwards it to the TMDiscoveryListener, while some methods ignore
 * the argument and only signal the event. The WebView invokes these methods on its own background
 * thread, so listener implementations receive them off the main thread. Malformed JSON makes Gson
 * throw before the listener is reached.
 */
package com.dranotix.prepurchase

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.unified.UnifiedJsInterface
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.mobile.discovery.data.PageTitle
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.promoted.model.PromotedJSON

/**
 * Passes the listener and mapper to UnifiedJsInterface and keeps the listener for the discovery
 * callbacks below.
 */
class DiscoveryJsInterface(private val listener: TMDiscoveryListener, mapper: UALPageViewMapper) :
    UnifiedJsInterface(listener, mapper) {
    @JavascriptInterface
    @Suppress("unused")
    fun appviewSearchDidAppear(json: String) {
        // The JSON argument is required by the bridge signature but is not read.
        listener.didShowSearch()
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewSearchDidDisappear(json: String) {
        listener.didDismissSearch()
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewDidSelectSearchSuggest(json: String) {
        val searchSuggestion = Gson().fromJson(json, SearchSuggestion::class.java)
        listener.didSelectSearchSuggestion(searchSuggestion)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewDidSearch(json: String) {
        val search = Gson().fromJson(json, Search::class.java)
        listener.didSearchWith(search)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewLocationDidChange(json: String) {
        val search = Gson().fromJson(json, Location::class.java)
        listener.didUpdateCurrentLocation(search)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewGoToEventDetailsPage(json: String) {
        val event = Gson().fromJson(json, EventDetail::class.java)
        listener.didLoadEvent(event)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewGetCurrentLocation(json: String) {
        listener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewSetTitle(json: String) {
        val search = Gson().fromJson(json, PageTitle::class.java)
        // Only the title field of the parsed PageTitle reaches the listener.
        listener.didSetTitle(search.title)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewPresentError(json: String) {
        val error = Gson().fromJson(json, com.dranotix.mobile.discovery.data.Error::class.java)
        listener.didPresentError(error)
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewSignIn(json: String) {
        listener.didRequestSignIn()
    }

    /**
     * Overload for calls made without an argument; it reaches the same listener method as the
     * one-argument version.
     */
    @JavascriptInterface
    fun appviewGetCurrentLocation() {
        listener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    @Suppress("unused")
    fun appviewSetSupportedURLs(json: String) {
        Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:$json")
        val supportedUrl = Gson().fromJson(json, ArraySupportedUrl::class.java)
    }

    /**
     * Overrides the base bridge method so that promoted-ad clicks reach this listener as a parsed
     * PromotedJSON.
     */
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        val tmPromotedAd = Gson().fromJson(json, PromotedJSON::class.java)
        listener.onTMPromotedClick(tmPromotedAd)
    }

    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        // The payload is not read; only the request is forwarded.
        listener.didRequestNativeLocationSelector()
    }
}
