/*
 * Turns WebView lifecycle and navigation events into TMDiscoveryListener callbacks.
 * TMDiscoveryWebView sets and clears the listener, and every callback is skipped while it is null.
 * shouldOverrideUrlLoading decides which links stay in the view, which go to the listener and
 * which open externally. onPageFinished ends a country switch flagged in DiscoveryUtils by
 * clearing history.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isDetailPage
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isTMDesktop
import timber.log.Timber

internal class TMDiscoveryWebViewClient : WebViewClient() {
    var listener: TMDiscoveryListener? = null

    /**
     * Also fires for history changes that start no new page, so non-home URLs are reported beyond
     * onPageStarted, and a normal load may report twice.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        val uri = Uri.parse(url)
        if (!DiscoveryUtils.isHomePath(uri)) {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, stuff: Bitmap?) {
        super.onPageStarted(view, url, stuff)

        Timber.v("Current url -> $url")

        listener?.onPageStarted(url)

        //Send Home URL changes
        val uri = Uri.parse(url)
        if (DiscoveryUtils.isHomePath(uri)) {
            Timber.v("Did Load Home URL -> $url")
            listener?.didLoadHome(url)
        } else {
            Timber.v("Did Load Non Home URL -> $url")
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        listener?.onPageFinished(url)
        // Resetting the flag first means only the first page finished after a switch clears
        // history.
        if (DiscoveryUtils.isSwitchingCountry()) {
            DiscoveryUtils.setSwitchingCountry(false)
            view.clearHistory()
        }
    }

    /**
     * The returned value tells the system whether the app handled the renderer loss; if it is
     * false, the system ends the app process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
            listener?.onRendererGone()
        }
    }

    /**
     * Returning true stops the WebView from loading the URL. Handled paths, and any URL during a
     * country switch, stay in the view unless they are desktop or detail pages, which go to the
     * listener. Outside those cases, isIdentity or isFastlyDebug URLs go to the listener and all
     * others are launched externally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestStr = request?.url.toString()
        Timber.e("disco sdk: shouldOverrideUrlLoading url:$requestStr")

        val uri = Uri.parse(requestStr)

        return if ((DiscoveryUtils.doesUrlContainHandledPath(uri) || DiscoveryUtils.isSwitchingCountry())) {
            if (uri.isTMDesktop()||requestStr.isDetailPage() ) {
                listener?.shouldInterceptURL(uri)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        } else if (requestStr.isIdentity() || requestStr.isFastlyDebug()) {
            listener?.shouldInterceptURL(uri)
            true
        } else {
            listener?.didLaunchExternalUrl(requestStr)
            true
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }


    /**
     * Called for subresource errors as well as the main page, and each error is forwarded.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        listener?.onWebViewError(
            view = view,
            request = request,
            error = error
        )
    }

}
