package com.dranotix.prepurchase.action

/**
 * What the discovery web view is showing or reporting: the page kinds it browses (home, venue,
 * artist, category, search, results, review, deep link), the web view's own events (page started
 * or finished, an intercepted or external URL, login requested, a new title, the toolbar's
 * visibility, location requests) and the answers handed back to the page.
 */
sealed class TMDiscoveryState {
    data object Browsing : TMDiscoveryState()
    data object BrowsingDiscovery : TMDiscoveryState()
    data object BrowsingVenueDetailsPage : TMDiscoveryState()
    data object BrowsingArtistDetailsPage : TMDiscoveryState()
    data object BrowsingCategoryPage : TMDiscoveryState()
    data object BrowsingSearch : TMDiscoveryState()
    data object BrowsingResults : TMDiscoveryState()
    data object BrowsingDeepLink : TMDiscoveryState()
    data object ReviewPage : TMDiscoveryState()
    data object ReviewSuccessPage : TMDiscoveryState()
    data object Event : TMDiscoveryState()
    data object PageStarted : TMDiscoveryState()
    data object PageFinished : TMDiscoveryState()
    data object InterceptUrl : TMDiscoveryState()
    data object ExternalURL : TMDiscoveryState()
    data object LoginRequested : TMDiscoveryState()
    data object SignOut : TMDiscoveryState()
    data object UpdateTitle : TMDiscoveryState()
    data object ToolbarVisibility : TMDiscoveryState()
    data object OpenLocationSelector : TMDiscoveryState()
    data object GetCurrentLocation : TMDiscoveryState()
    data object DoNothing : TMDiscoveryState()

    /** The page's favourite removal was answered. */
    data class EventUnfavoriteReturned(val value: Any?) : TMDiscoveryState()

    /** A search answer handed back to the page. */
    data class EventSearchReturned(val value: Any?) : TMDiscoveryState()

    /** A location answer handed back to the page. */
    data class EventLocationReturned(val value: Any?) : TMDiscoveryState()
}
