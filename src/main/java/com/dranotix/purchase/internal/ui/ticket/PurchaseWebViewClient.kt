/*
 * Relays WebView navigation and error callbacks from the purchase page to the fragment's
 * PurchaseViewModel, logging errors through Timber. Page start and page finish both start the
 * third-party cookie service, and finish also stops the animation. A render-process crash goes to
 * WebViewCrashHandler, which is given a callback that pops the fragment off the back stack only
 * while its view is at least started.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import com.dranotix.foundation.webview.WebViewCrashHandler
import timber.log.Timber

internal class PurchaseWebViewClient(private val fragment: PurchaseFragment) : WebViewClient() {
    private fun popBackStackIfStarted() {
        // When the view lifecycle is below STARTED, for example after it has stopped, the pop is
        // skipped.
        if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
    //region Overrides
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.purchaseViewModel.startThirdPartyCookieService()
        fragment.purchaseViewModel.stopAnimation()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.purchaseViewModel.startThirdPartyCookieService()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Timber.i("onReceivedError main page error -> ${request?.isForMainFrame}, error -> ${error?.errorCode}, url -> ${request?.url}")
        // Reports the WebView's current URL, or an empty string when the binding or its URL is
        // null, rather than the URL of the failing request.
        fragment.purchaseViewModel.onWebViewError(fragment._fragmentTmPurchaseBinding?.webView?.url ?: "", request?.isForMainFrame, error?.errorCode, error?.description)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        Timber.i("onReceivedHttpError main page error -> ${request?.isForMainFrame}, error -> ${errorResponse?.statusCode} ${errorResponse?.mimeType}, url -> ${request?.url}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Timber.d("onReceivedSslError")
        super.onReceivedSslError(view, handler, error)
        Timber.i("error -> $error")
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
            popBackStackIfStarted()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ):  Boolean {
        Timber.d("shouldOverrideUrlLoading")
        // The view model decides: a true result tells the WebView the URL is handled and is not
        // loaded. A null request yields the string "null" here.
        return fragment.purchaseViewModel.shouldHandleUrl(request?.url.toString())
    }
    //endregion Overrides
}
