/*
 * Declares every callback the discovery web view raises on its host, on top of the analytics and
 * sign-in calls it inherits through UnifiedWebListener. It adds page-driven events, such as
 * supported URLs, errors, search, location, favourites, titles, the share button, sign-in and
 * sign-out, and load events for a page that started, was committed, finished or failed. None has a
 * default body, so an implementor must provide all of them.
 */
package com.dranotix.mobile.discovery

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.Keep
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

/**
 * Host side of the discovery web view: what DiscoveryJsInterface hands on from the page and what
 * DiscoveryWebViewClient reports of its loads. Written from its callers and implementations for
 * this build.
 */
@Keep
interface DiscoveryListener : UnifiedWebListener {
    /**
     * The list names the hosts and paths that stay inside the web view.
     */
    fun didSetSupportedUrls(urls: ArraySupportedUrl)

    fun didPresentError(error: Error)

    fun didSearchWith(query: Search)

    fun didShowSearch()

    fun didDismissSearch()

    fun didUpdateCurrentLocation(location: Location)

    fun didLoadEvent(eventId: String)

    fun showFavState(favoriteState: FavoriteState)

    fun didSetTitle(title: String)

    fun didRequestCurrentLocation()

    fun didLoadHome(url: String)

    fun didLoadNonHome(url: String)

    fun didSelectSearchSuggestion(suggestion: SearchSuggestion)

    fun didLaunchExternalUrl(url: String)

    fun hideShareButton()

    fun showShareButton()

    /**
     * Unlike onPageStarted and onPageFinished, both arguments here may be null.
     */
    fun onPageCommitVisible(view: WebView?, url: String?)

    fun didRequestSignIn()

    fun didSignOut()

    fun onPageStarted(url: String)

    fun onPageFinished(url: String)

    fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
}
