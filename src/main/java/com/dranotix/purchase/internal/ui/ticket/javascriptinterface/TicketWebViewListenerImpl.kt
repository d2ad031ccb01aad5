/*
 * Bridges events from a ticket web page to Kotlin callbacks. Most event methods log through Timber
 * and then pass the event to a nullable function property; when that property is null, the event
 * is only logged. The owner wires handlers before the page fires events, either by assigning the
 * public vars directly or through the interface properties, which read and write private backing
 * fields. User-action and page-view maps pass through UALUserActionMapper and UALPageViewMapper
 * first, so those handlers receive typed UALUserAction and UALPageView objects. Under Android's
 * WebView rules, only the methods marked @JavascriptInterface can be called from page script.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper

import timber.log.Timber

internal class TicketWebViewListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : TicketWebViewListener {
    /**
     * Receives the page's error text. didPresentError turns a null error into an empty string, so
     * this handler never gets null.
     */
    var onError: ((String) -> Unit)? = null

    /**
     * These are private because the interface exposes them through the properties at the
     * bottom. The public vars are assigned directly.
     */
    private var onActionPerformedField: ((UALUserAction)-> Unit)? = null
    private var onPageViewedField: ((UALPageView)-> Unit)? = null
    /**
     * Fed only by didViewQueueIt(json), and only when that json is non-null.
     */
    private var didViewQueueItField: ((String)-> Unit)? = null
    /**
     * Set directly by the owner. startAnimating runs this one, and stopAnimating runs
     * onStopAnimation.
     */
    var onStartAnimation: (() -> Unit)? = null
    var onStopAnimation: (() -> Unit)? = null
    var onUpdateLoginCallback: (() -> Unit)? = null
    /**
     * Run by both didViewList and didStopOfferCard.
     */
    var onViewList: (() -> Unit)? = null
    var onViewMap: (() -> Unit)? = null
    var onViewOfferCard: (() -> Unit)? = null
    private var onLoginStatusRequestedCallbackField: (()->Unit)? = null
    private var onShowSignInCallbackField: (()->Unit)? = null
    private var onInitMFACallbackField: ((String)->Unit)? = null
    private var onShowSignInWithJsonCallbackField: ((String)->Unit)? = null

    @JavascriptInterface
    override fun startAnimating() {
        Timber.e("TicketWebViewListener.startAnimating")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.e("TicketWebViewListener.stopAnimating")
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    override  fun didPresentError(error: String?) {
        Timber.e("TicketWebViewListener.didPresentError")
        // Maps a null error to an empty string before calling the handler.
        this.onError?.invoke(error ?: "")
    }

    override fun didViewList() {
        Timber.e("TicketWebViewListener.didViewList")
        onViewList?.invoke()
    }

    override fun didViewMap() {
        Timber.e("TicketWebViewListener.didViewMap")
        onViewMap?.invoke()
    }

    override fun didViewOfferCard() {
        Timber.e("TicketWebViewListener.didViewOfferCard")
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    override fun didStopOfferCard() {
        Timber.e("TicketWebViewListener.didStopOfferCard")
        onViewList?.invoke()
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.e("TicketWebViewListener: didPerformActionWith called")
        // The mapper converts the string map into a UALUserAction. This happens even when no
        // handler is set, and the result is then discarded.
        val ualUserAction = ualUserActionMapper.fromMap(action)
        this.onActionPerformedField?.invoke(ualUserAction)
    }

    override fun didViewQueueIt(json: String?) {
        Timber.e("TicketWebViewListener.didViewQueueIt")
        // A null json is dropped, so the handler is not called at all rather than being called
        // with an empty value.
        json?.let { didViewQueueItField?.invoke(it) }
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        Timber.e("TicketWebViewListener.didAddToCart")
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    ) {
        Timber.e("TicketWebViewListener.didTransaction")
    }

    /**
     * The two onShowSignIn overloads feed separate handlers. Setting onShowSignInCallback does not
     * cover the json variant, which needs onShowSignInWithJsonCallback.
     */
    override fun onShowSignIn() {
        Timber.e("TicketWebViewListener.onShowSignIn")
        onShowSignInCallbackField?.invoke()
    }

    override fun onShowSignIn(json: String) {
        Timber.e("TicketWebViewListener.onShowSignIn(json)")
        onShowSignInWithJsonCallbackField?.invoke(json)

    }

    override fun onUpdateLogin() {
        Timber.e("TicketWebViewListener.onUpdateLogin")
        onUpdateLoginCallback?.invoke()
    }

    override fun onInitMFA(json: String) {
        Timber.e("TicketWebViewListener.onInitMFA")
        onInitMFACallbackField?.invoke(json)
    }

    override fun onLoginStatusRequested() {
        Timber.e("TicketWebViewListener.onLoginStatusRequested")
        onLoginStatusRequestedCallbackField?.invoke()
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.e("TicketWebViewListener: didViewPage called")
        // Same pattern as didPerformActionWith: the map is converted to a UALPageView before the
        // optional handler runs.
        val ualPageView = ualPageViewMapper.fromMap(pageView)
        this.onPageViewedField?.invoke(ualPageView)
    }

    /**
     * Setting a handler replaces any earlier one, and setting null turns the matching event into a
     * log-only call.
     */
    override var onActionPerformed: ((UALUserAction)-> Unit)?
        set(action) {
            onActionPerformedField = action
        }

        get() {
            return onActionPerformedField
        }

    override var onPageViewed: ((UALPageView)-> Unit)?
        set(action) {
            onPageViewedField = action
        }

        get() {
            return onPageViewedField
        }

    /**
     * Shares its name with the didViewQueueIt(json) method. The property holds the handler, and
     * the method fires it.
     */
    override var didViewQueueIt: ((String)-> Unit)?
        set(action) {
            didViewQueueItField = action
        }

        get() {
            return didViewQueueItField
        }

    override var onLoginStatusRequestedCallback: (()->Unit)?
        set(action) {
            onLoginStatusRequestedCallbackField = action
        }
        get() {
            return onLoginStatusRequestedCallbackField
        }

    override var onShowSignInCallback: (()->Unit)?
        set(action) {
            onShowSignInCallbackField = action
        }
        get() {
            return onShowSignInCallbackField
        }

    override var onInitMFACallback: ((String)->Unit)?
        set(action) {
            onInitMFACallbackField = action
        }
        get() {
            return onInitMFACallbackField
        }

    override var onShowSignInWithJsonCallback: ((String)->Unit)?
        set(action) {
            onShowSignInWithJsonCallbackField = action
        }
        get() {
            return onShowSignInWithJsonCallbackField
        }
}
