/*
 * Feeds JSON strings to the checkout script interface and checks what reaches the listener's
 * callbacks, which each test sets before the call.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The checkout page's script bridge as the checkout step joins it: page JSON in, listener events out. */
class CheckoutBridgeTest {
    private val listener = CheckoutWebListenerImpl(UALPageViewMapper(), UALUserActionMapper())
    private val bridge = CheckoutJavaScriptInterfaceImpl(listener)

    @Test
    fun pageViewFromThePageKeepsItsPageName() {
        var seen: UALPageView? = null
        listener.onPageViewed = { seen = it }
        bridge.appviewLogPageView("""{"page":{"pageInfo":{"pageName":"checkout: billing"}}}""")
        assertEquals("checkout: billing", seen!!.name)
        // The page name is also kept in the payload under its full dotted JSON path.
        assertEquals("checkout: billing", seen!!.payload["digitalData.page.pageInfo.pageName"])
    }

    @Test
    fun transactionWithoutTaxOrShippingReachesTheListener() {
        var seen: Transaction? = null
        // Only the transaction is kept; the other three callback arguments are ignored.
        listener.onTransactionComplete = { transaction, _, _, _ -> seen = transaction }
        // The JSON has no tax or shipping, so those two amounts must arrive as 0.0 in the
        // Transaction.
        bridge.appviewTransactionEvent(
            """{"transaction":{"transactionID":"T-17","total":{"transactionTotal":42.5,"currency":"USD"}}}"""
        )
        assertEquals(Transaction("T-17", 42.5, 0.0, 0.0, "USD"), seen)
    }
}
