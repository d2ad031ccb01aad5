/*
 * Describes the native side of the checkout bridge by adding checkout analytics hooks to
 * UnifiedWebListener. The bridge implementation drives it through calls such as
 * didICCPTransaction, which carries the completed purchase payload.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.unified.UnifiedWebListener
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

internal interface CheckoutWebListener : UnifiedWebListener {
    var onCartAdded: ((
        cart: Cart,
        products: List<Product>,
        addToCart: Map<String, String>
    ) -> Unit)?

    var onTransactionComplete: ((
        transaction: Transaction,
        products: List<Product>,
        action: Map<String, String>,
        payloadJson: String
    ) -> Unit)?

    var onActionPerformed: ((action: UALUserAction) -> Unit)?
    var onPageViewed: ((page: UALPageView) -> Unit)?
    var onICCPTransactionComplete: ((payloadJson: String) -> Unit)?

    fun didICCPTransaction(json : String )
}
