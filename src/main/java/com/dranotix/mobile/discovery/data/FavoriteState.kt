package com.dranotix.mobile.discovery.data

/**
 * The page's appviewShowFavState payload, read by Gson and handed to the listener as it is (and
 * sent back as it is by DiscoveryWebView.clickFavorite). Nothing in the SDK
 * reads its fields, so none are written here (written from its callers for this build).
 */
class FavoriteState
