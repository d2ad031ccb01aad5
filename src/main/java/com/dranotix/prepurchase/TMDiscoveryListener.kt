/*
 * Contract the host implements to receive events from the discovery web view: the JavaScript
 * bridge calls the did methods, the page and error callbacks mirror WebView load events, and
 * LiveData properties expose state for observers. Only onRendererGone has a default body, so every
 * other member must be implemented.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.promoted.model.PromotedJSON

public interface TMDiscoveryListener : UnifiedWebListener {
    public fun didLaunchExternalUrl(url: String)

    public fun didSetTitle(title: String)

    public fun didPresentError(error: com.dranotix.mobile.discovery.data.Error)

    public fun didSetSupportedUrls(urls: ArraySupportedUrl)

    public fun didSelectSearchSuggestion(suggestion: SearchSuggestion)

    public fun didSearchWith(query: Search)

    public fun didUpdateCurrentLocation(location: Location)

    /**
     * Despite the parameter name, the whole EventDetail object is passed, not just an id.
     */
    public fun didLoadEvent(eventDetailId: EventDetail)

    public fun didRequestNativeLocationSelector()

    public fun didShowSearch()

    public fun didDismissSearch()

    public fun didRequestCurrentLocation()

    public fun didLoadHome(url: String)

    public fun didLoadNonHome(url: String)

    public fun didSignOut()

    public fun didRequestSignIn()

    /**
     * Returns Unit, so it only reports the URL and cannot tell the caller whether to block the
     * load.
     */
    public fun shouldInterceptURL(url: Uri)

    public val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>

    public val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>

    public val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>>

    public val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>>

    /**
     * This stream and webErrorLiveData carry plain values rather than SingleLiveDataValue, and
     * LiveData replays its latest value to each new observer.
     */
    public val webAnalyticsLiveData: LiveData<Pair<TMAnalyticsState, Map<String, String>>>

    public val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>>

    public val webErrorLiveData: LiveData<Pair<String, Int>>

    public fun onPageCommitVisible(view: WebView, url: String)

    public fun onPageFinished(url: String)

    public fun onPageStarted(url: String)

    public fun onTMPromotedClick(promotedJSON: PromotedJSON)

    public fun onWebViewError(view: WebView, request: WebResourceRequest, error: WebResourceError)

    /**
     * No-op by default, so implementers may skip it.
     */
    public fun onRendererGone(): Unit = Unit
}
