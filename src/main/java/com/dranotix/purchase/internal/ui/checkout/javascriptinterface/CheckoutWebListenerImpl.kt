/*
 * Relays events from the checkout page to whichever handler lambdas the owner has assigned. Cart,
 * transaction and ICCP callbacks pass their arguments through unchanged. Action and page-view maps
 * are first converted into UAL entities by the injected mappers. The login, sign-in and MFA hooks
 * only write a log line and forward nothing. A lambda left null makes its event vanish silently,
 * so handlers must be set before the page starts calling.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import timber.log.Timber

internal class CheckoutWebListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : CheckoutWebListener {

    /**
     * Every property starts null. Each did* method calls its lambda through ?.invoke, so an unset
     * handler drops the event without an error.
     */
    override var onActionPerformed: ((UALUserAction) -> Unit)? = null
    override var onCartAdded: ((Cart, List<Product>, Map<String, String>) -> Unit)? = null
    override var onICCPTransactionComplete: ((String) -> Unit)? = null
    override var onPageViewed: ((UALPageView) -> Unit)? = null
    override var onTransactionComplete: (
        (
        Transaction,
        List<Product>,
        Map<String, String>,
        String
    ) -> Unit
        )? = null

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        onCartAdded?.invoke(cart, products, customAttributes)
    }

    override fun didICCPTransaction(json: String) {
        onICCPTransactionComplete?.invoke(json)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        Timber.e("CheckoutWebListenerImpl.didPerformActionWith")
        // The mapper runs before the null check on onActionPerformed, so it is called even when no
        // handler is listening. didViewPage follows the same order.
        val ualUserAction = ualUserActionMapper.fromMap(action)
        onActionPerformed?.invoke(ualUserAction)
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    ) {
        onTransactionComplete?.invoke(transaction, products, customAttributes, json)
    }

    override fun didViewPage(pageView: Map<String, String>) {
        Timber.e("CheckoutWebListenerImpl.didViewPage")
        val ualPageView = ualPageViewMapper.fromMap(pageView)
        onPageViewed?.invoke(ualPageView)
    }

    /**
     * These hooks ignore their arguments and only log at error level. Both onShowSignIn overloads
     * log the same text, so the log cannot tell them apart.
     */
    override fun onInitMFA(json: String) {
        Timber.e("CheckoutWebListenerImpl.onInitMFA")
    }

    override fun onLoginStatusRequested() {
        Timber.e("CheckoutWebListenerImpl.onLoginStatusRequested")
    }

    override fun onShowSignIn() {
        Timber.e("CheckoutWebListenerImpl.onShowSignIn")
    }

    override fun onUpdateLogin() {
        Timber.e("CheckoutWebListenerImpl.onUpdateLogin")
    }

    override fun onShowSignIn(json: String) {
        Timber.e("CheckoutWebListenerImpl.onShowSignIn")
    }
}
