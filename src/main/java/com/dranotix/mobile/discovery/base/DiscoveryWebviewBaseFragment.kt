/*
 * Declares a Fragment that implements DiscoveryListener, with one override per listener callback:
 * cart and transaction reports, search, sign-in and login, location, page loading and errors,
 * titles, favorite state and share-button visibility. It holds no fields and does not override
 * onCreateView, so it keeps no state between callbacks and builds no layout of its own.
 */
package com.dranotix.mobile.discovery.base

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

/**
 * Kotlin classes are final unless marked open, so this fragment cannot be subclassed, unlike
 * DiscoveryWebviewBaseToolbarActivity, which is declared open.
 */
class DiscoveryWebviewBaseFragment : Fragment(), DiscoveryListener {

    //region DiscoveryListener
    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        // The cart callback gets the purchased products and a string map of custom attributes;
        // didTransaction below gets the same pair plus a raw json string.
        TODO("not implemented")
    }

    override fun didDismissSearch() {
        TODO("not implemented")
    }

    override fun didLaunchExternalUrl(url: String) {
        TODO("not implemented")
    }

    override fun didLoadEvent(eventId: String) {
        TODO("not implemented")
    }

    override fun didLoadHome(url: String) {
        TODO("not implemented")
    }

    override fun didLoadNonHome(url: String) {
        TODO("not implemented")
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        TODO("not implemented")
    }

    override fun didPresentError(error: Error) {
        TODO("not implemented")
    }

    override fun didRequestCurrentLocation() {
        TODO("not implemented")
    }

    override fun didRequestSignIn() {
        TODO("not implemented")
    }

    override fun didSearchWith(query: Search) {
        TODO("not implemented")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        TODO("not implemented")
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        TODO("not implemented")
    }

    override fun didSetTitle(title: String) {
        TODO("not implemented")
    }

    override fun didShowSearch() {
        TODO("not implemented")
    }

    override fun didSignOut() {
        TODO("not implemented")
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    ) {
        TODO("not implemented")
    }

    override fun didUpdateCurrentLocation(location: Location) {
        TODO("not implemented")
    }

    override fun didViewPage(pageView: Map<String, String>) {
        TODO("not implemented")
    }

    override fun hideShareButton() {
        TODO("not implemented")
    }

    override fun onInitMFA(json: String) {
        TODO("not implemented")
    }

    override fun onLoginStatusRequested() {
        TODO("not implemented")
    }

    /**
     * The web view callbacks take nullable WebView, url, request and error arguments, while
     * onPageStarted and onPageFinished get a non-null url string, so only these need null checks.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        TODO("not implemented")
    }

    override fun onPageFinished(url: String) {
        TODO("not implemented")
    }

    override fun onPageStarted(url: String) {
        TODO("not implemented")
    }

    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onUpdateLogin() {
        TODO("not implemented")
    }

    override fun onWebViewError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        TODO("Not yet implemented")
    }

    override fun showFavState(favoriteState: FavoriteState) {
        TODO("not implemented")
    }

    override fun showShareButton() {
        TODO("not implemented")
    }

    //endregion

    override fun onShowSignIn() {
        // This no-argument onShowSignIn is a separate overload from onShowSignIn(json) above; both
        // carry override, so DiscoveryListener declares each of them.
        TODO("not implemented")
    }
}
