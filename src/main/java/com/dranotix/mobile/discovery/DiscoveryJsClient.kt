/*
 * Implements the discovery listener so that only the supported-URL callback does any work. That
 * callback passes the URL list to DiscoveryUtils.createSupportedUrlMatcher; most other callbacks
 * have empty bodies. DiscoveryJsInterface owns one private instance. Each time the page sends a
 * supported-URL payload, DiscoveryJsInterface first notifies its own listener and then calls this
 * class with the same parsed list.
 */
package com.dranotix.mobile.discovery

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.util.DiscoveryUtils

/**
 * Holds no fields, so one instance can take repeated calls in any order without carrying anything
 * between them.
 */
internal class DiscoveryJsClient : DiscoveryListener {
    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        // Only the supportedUrl member of the payload is passed on. Any return value from
        // createSupportedUrlMatcher is dropped here, so this call matters only for what that
        // method does itself.
        DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl)
    }

    override fun didPresentError(error: Error) {
    }

    override fun didSearchWith(query: Search) {
    }

    override fun didShowSearch() {
    }

    override fun didDismissSearch() {
    }

    override fun didUpdateCurrentLocation(location: Location) {
    }

    override fun onLoginStatusRequested() {
    }

    override fun didLoadEvent(eventId: String) {
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, json: String) {
    }

    override fun showFavState(favoriteState: FavoriteState) {
    }

    override fun didSetTitle(title: String) {
    }

    override fun didRequestCurrentLocation() {
    }

    override fun didLoadHome(url: String) {
    }

    override fun didLoadNonHome(url: String) {
    }

    override fun didViewPage(pageView: Map<String, String>) {
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
    }

    override fun didLaunchExternalUrl(url: String) {
    }

    override fun hideShareButton() {
    }

    override fun showShareButton() {
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
    }

    override fun didRequestSignIn() {
    }

    override fun didSignOut() {
    }

    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TODO("Not yet implemented")
    }

    override fun onUpdateLogin() {
    }

    override fun onInitMFA(json: String) {
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }

    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }
}
