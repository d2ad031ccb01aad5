/*
 * Implements the ticket bridge by turning each JavaScript call into a call on one of its callback
 * properties. Every property starts as null, so a call that arrives before the host assigns its
 * hook does nothing. Most methods log through Timber and then pass their argument to the hook
 * unchanged. Action and page-view analytics first run the base handling, then flatten the JSON
 * into one level and hand a cleaned result to the listener. View-item and panel-list payloads are
 * turned into a string map and a typed list before they reach their hooks.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface

import com.github.wnameless.json.flattener.JsonFlattener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.foundation.UalUtils
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem

import timber.log.Timber

/**
 * Implementation of TicketJavaScriptInterface for handling JavaScript interactions in WebViews.
 * This class provides concrete implementations for handling JavaScript callbacks from web content.
 *
 * @param ticketWebViewListener The listener for web view events
 */
internal class TicketJavaScriptInterfaceImpl(ticketWebViewListener: TicketWebViewListener) :
    TicketJavaScriptInterface(ticketWebViewListener) {
    /**
     * Each hook is invoked with ?.invoke, so leaving it null makes the matching JavaScript call a
     * no-op.
     */
    override var onStartAnimation: (() -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null
    override var onError: ((String) -> Unit)? = null
    override var onViewList: (() -> Unit)? = null
    override var onViewMap: (() -> Unit)? = null
    override var onViewOfferCard: (() -> Unit)? = null
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onUpdateLoginCallback: (() -> Unit)? = null
    override var onSignOut: (() -> Unit)? = null
    override var appSpaLoaded: ((String) -> Unit)? = null
    override var didReceivePanelList: ((List<PanelListItem>) -> Unit)? = null
    override var didViewQueueIt: ((String) -> Unit)? = null
    override var onInitMFACallback: ((String) -> Unit)? = null
    override var didViewItem: ((Map<String, String>) -> Unit)? = null

    @JavascriptInterface
    override fun startAnimating() {
        Timber.e("TicketJavaScriptInterface: startAnimating called")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.e("TicketJavaScriptInterface: stopAnimating called")
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    override fun didPresentError(error: String?) {
        Timber.e("TicketJavaScriptInterface: didPresentError called")
        // A null error from JavaScript reaches onError as an empty string, which lets the hook
        // take a non-null parameter.
        onError?.invoke(error ?: "")
    }

    @JavascriptInterface
    override fun didViewList() {
        Timber.e("TicketJavaScriptInterface: didViewList called")
        onViewList?.invoke()
    }

    @JavascriptInterface
    override fun didViewMap() {
        Timber.e("TicketJavaScriptInterface: didViewMap called")
        onViewMap?.invoke()
    }

    @JavascriptInterface
    override fun didViewOfferCard() {
        Timber.e("TicketJavaScriptInterface: didViewOfferCard called")
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    override fun onShowSignIn() {
        Timber.e("TicketJavaScriptInterface: onShowSignIn called")
        onShowSignInCallback?.invoke()
    }

    /**
     * The JSON is forwarded untouched; parsing it is left to the hook.
     */
    @JavascriptInterface
    override fun onShowSignIn(json: String) {
        Timber.e("TicketJavaScriptInterface: onShowSignIn(json) called")
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    override fun onLoginStatusRequested() {
        Timber.e("TicketJavaScriptInterface: onLoginStatusRequested called")
        onLoginStatusRequestedCallback?.invoke()
    }

    @JavascriptInterface
    override fun onUpdateLogin() {
        Timber.e("TicketJavaScriptInterface: onUpdateLogin called")
        onUpdateLoginCallback?.invoke()
    }

    @JavascriptInterface
    override fun viewQueueIt(json: String) {
        Timber.e("TicketJavaScriptInterface: viewQueueIt called")
        didViewQueueIt?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewSignOut() {
        Timber.e("TicketJavaScriptInterface: appviewSignOut called")
        onSignOut?.invoke()
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        super.appviewLogAction(json)
        // Flattening collapses nested objects into dotted keys, e.g. {"a":{"b":1}} becomes the key
        // "a.b" with the value 1, before UalUtils.cleanAction prepares the map for
        // didPerformActionWith.
        val actionLengthyDict = JsonFlattener.flattenAsMap(json)
        this.ticketWebViewListener.didPerformActionWith(UalUtils.cleanAction(actionLengthyDict!!))
    }

    @JavascriptInterface
    override fun appviewLogViewItem(json: String) {
        val map = JsonFlattener.flattenAsMap(json)
        // Flattened values may be numbers or booleans, and each one is turned into its text form,
        // e.g. {"item":{"price":5}} gives "item.price" mapped to "5".
        val mapString = map.mapValues { it.value.toString() }
        didViewItem?.invoke(mapString)
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        super.appviewLogPageView(json)
        // This uses the same flattening as appviewLogAction, but the map passes through
        // UalUtils.cleanMap and goes to didViewPage.
        val pageLenghyDict = JsonFlattener.flattenAsMap(json)
        this.ticketWebViewListener.didViewPage(UalUtils.cleanMap(pageLenghyDict!!))

    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        Timber.e("TicketJavaScriptInterface: appviewInitMFA called")
        onInitMFACallback?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewSpaLoad(jsonString: String) {
        // The raw payload is written into the log line as well as passed on.
        Timber.e("TicketJavaScriptInterface: appviewSpaLoad called $jsonString")
        appSpaLoaded?.invoke(jsonString)
    }

    @JavascriptInterface
    override fun appviewDisplayPanelList(json: String) {
        // The panel list is only parsed when someone listens for it
        didReceivePanelList?.invoke(parsePanelListJson(json))
    }

    /**
     * The anonymous TypeToken subclass keeps the List<PanelListItem> element type that erasure
     * would otherwise lose, so a JSON array of two objects yields a two-element list of
     * PanelListItem.
     */
    fun parsePanelListJson(json: String): List<PanelListItem> {
        val type = object : TypeToken<List<PanelListItem>>() {}.type
        return Gson().fromJson(json, type)
    }
}
