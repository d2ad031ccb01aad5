/*
 * Declares the contract between the ticket web content and native code: JavaScript calls the
 * annotated methods, and a concrete subclass passes each call on to one of the nullable callback
 * properties that the hosting screen assigns. Login status and sign-in with JSON are overridden
 * here only to log and then defer to UnifiedJsInterface, which receives the same listener given to
 * the constructor. Every other bridge method is left abstract, so a subclass decides what each
 * call does.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem

import timber.log.Timber

/**
 * Base class for handling JavaScript interactions from the ticket web view.
 * Defines callback properties and JavaScript-exposed methods for web view communication.
 */
internal abstract class TicketJavaScriptInterface(val ticketWebViewListener: TicketWebViewListener) :
    UnifiedJsInterface(ticketWebViewListener) {

    /**
     * Hooks for the host screen to fill in; because they are nullable, any of them can stay unset.
     */
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onError: ((String) -> Unit)?
    abstract var onViewList: (() -> Unit)?
    abstract var onViewMap: (() -> Unit)?
    abstract var onViewOfferCard: (() -> Unit)?
    abstract var onShowSignInCallback: (() -> Unit)?
    abstract var onShowSignInWithJsonCallback: ((String) -> Unit)?
    abstract var onLoginStatusRequestedCallback: (() -> Unit)?
    abstract var onUpdateLoginCallback: (() -> Unit)?
    abstract var onSignOut: (() -> Unit)?
    abstract var appSpaLoaded: ((String) -> Unit)?
    abstract var didReceivePanelList: ((List<PanelListItem>) -> Unit)?
    abstract var didViewQueueIt: ((String) -> Unit)?
    abstract var onInitMFACallback: ((String) -> Unit)?
    abstract var didViewItem: ((Map<String, String>) -> Unit)?

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.e("TicketJavaScriptInterface: appviewGetLoginStatus called")
        super.appviewGetLoginStatus()
    }

    /**
     * The base class keeps this JSON sign-in request; the abstract onShowSignIn(json) overload
     * below is a separate entry point with its own callback.
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        Timber.e("TicketJavaScriptInterface: appviewShowSignIn() called")
        super.appviewShowSignIn(json)
    }

    // Animation callbacks
    @JavascriptInterface
    abstract fun startAnimating()

    @JavascriptInterface
    abstract fun stopAnimating()

    // Error handling
    @JavascriptInterface
    abstract fun didPresentError(error: String?)

    // User interaction callbacks
    @JavascriptInterface
    abstract fun didViewList()

    @JavascriptInterface
    abstract fun didViewMap()

    @JavascriptInterface
    abstract fun didViewOfferCard()

    // Authentication callbacks
    @JavascriptInterface
    abstract fun onShowSignIn()

    /**
     * Overloads the no-argument version above; each overload is wired to a different callback
     * property.
     */
    @JavascriptInterface
    abstract fun onShowSignIn(json: String)

    @JavascriptInterface
    abstract fun onLoginStatusRequested()

    @JavascriptInterface
    abstract fun onUpdateLogin()

    /**
     * Redeclared abstract so that every subclass must supply its own multi-factor handling while
     * the JavaScript annotation is kept.
     */
    @JavascriptInterface
    abstract override fun appviewInitMFA(json: String)

    // Navigation callbacks
    @JavascriptInterface
    abstract fun viewQueueIt(json: String)

    @JavascriptInterface
    abstract fun appviewSignOut()

    @JavascriptInterface
    abstract fun appviewSpaLoad(jsonString: String)

    /**
     * Receives the panel list as raw JSON text; turning it into items is left to the subclass.
     */
    @JavascriptInterface
    abstract fun appviewDisplayPanelList(json: String)

    @JavascriptInterface
    abstract fun appviewLogViewItem(json: String)

}
