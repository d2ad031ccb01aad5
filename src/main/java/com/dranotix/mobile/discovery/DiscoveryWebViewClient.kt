/*
 * Relays WebView navigation events to a DiscoveryListener, sorting each URL into home or non-home
 * pages using URLs shared through DiscoveryUtils. Requests whose URLs have a local copy are
 * answered from bundled assets rather than the network. Links outside the handled paths are handed
 * to the listener as external URLs and not loaded, unless a country switch is under way; that
 * switch state is cleared, with the back history, when the next page finishes.
 */
package com.dranotix.mobile.discovery

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import com.dranotix.mobile.discovery.util.WebViewResourceMappingHelper

internal class DiscoveryWebViewClient : WebViewClient() {
    private var tag = "DiscoveryWebViewClient"
    private var listener: DiscoveryListener? = null

    fun setListener(listener: DiscoveryListener) {
        this.listener = listener
    }

    /**
     * The match is exact, query parameters included, so a URL must equal the string built by
     * DiscoveryWebView to count as home.
     */
    private fun isHomeUrl(url: String): Boolean {
        return (url == DiscoveryUtils.homeUrl || url == DiscoveryUtils.defaultDiscoveryHomeUrl)
    }

    /**
     * One navigation can trigger a home or non-home callback both here and in onPageStarted, which
     * use different checks.
     */
    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String,
        isReload: Boolean
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (isHomeUrl(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        // Resetting the flag first means only the first page that finishes after a switch clears
        // the back history.
        if (DiscoveryUtils.isSwitchingCountry) {
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d("Debug Domain", "Current url -> $url")
        listener?.onPageStarted(url)
        if (DiscoveryUtils.isLoadingHome(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        listener?.onWebViewError(view, request, error)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Log.i(tag, "request url:" + request?.url.toString())
        // A non-null response here replaces the network load for that request.
        if (WebViewResourceMappingHelper.isLocalResourceAvailable(request?.url.toString()))
            return WebViewResourceMappingHelper.loadFileFromAssertFolder(
                view?.context,
                  request?.url.toString()
            )

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()
        Log.i(tag, "disco sdk: shouldOverrideUrlLoading url:$url")
        val uri = Uri.parse(url)
        // Handled by SDK if we use supported path or when we switch country
        if (!DiscoveryUtils.doesUrlContainHandledPath(uri) && !DiscoveryUtils.isSwitchingCountry) {
            listener?.didLaunchExternalUrl(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

}
