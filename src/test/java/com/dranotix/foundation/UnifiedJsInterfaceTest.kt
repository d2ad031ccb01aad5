/*
 * Feeds JSON strings into the unified web bridge and records what reaches the host listener. The
 * listener stores only add-to-cart and transaction reports, in fields that stay null or empty
 * until one arrives; every other callback does nothing. One test checks that the amounts and
 * product data are read from the nested names the page uses. The other checks that an event with
 * no usable currency never reaches the listener.
 */
package com.dranotix.foundation

import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.unified.UnifiedJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The web page's cart and transaction reports through the unified bridge to the host listener:
 * the amounts are read from the names the page sends them under, and an event without a currency
 * is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnifiedJsInterfaceTest {

    /**
     * JUnit 4 builds a new instance for each test, so these fields start out empty in every test.
     */
    private var cart: Cart? = null
    private var transaction: Transaction? = null
    private var products: List<Product> = emptyList()

    private val listener = object : UnifiedWebListener {
        override fun didViewPage(pageView: Map<String, String>) = Unit
        override fun didPerformActionWith(action: Map<String, String>) = Unit
        override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
            // Only the cart and its products are kept; the custom attributes are not recorded.
            this@UnifiedJsInterfaceTest.cart = cart; this@UnifiedJsInterfaceTest.products = products
        }
        override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
            this@UnifiedJsInterfaceTest.transaction = transaction
        }
        override fun onUpdateLogin() = Unit
        override fun onLoginStatusRequested() = Unit
        override fun onShowSignIn() = Unit
        override fun onShowSignIn(json: String) = Unit
        override fun onInitMFA(json: String) = Unit
    }

    private val bridge = UnifiedJsInterface(listener, UALPageViewMapper())

    @Test
    fun cartAndTransactionAmountsReachTheListener() {
        bridge.appviewAddToCartEvent(
            """{"cart":{"item":[{"productInfo":{"productID":"p1","productName":"Floor seat","productClass":"vip"},
               "price":{"basePrice":90.5},"quantity":2}],"total":{"cartTotal":181.0,"tax":9.0,"shipping":0.0,"currency":"USD"}}}"""
        )
        // The cart is compared with equals against cartTotal 181.0, tax 9.0, shipping 0.0 and
        // currency USD, taken from the nested total block.
        assertEquals(Cart(181.0, 9.0, 0.0, "USD"), cart)
        assertEquals(listOf("Floor seat"), products.map { it.name })
        // Only productClass ends up in the attributes, under its dotted path
        // "productInfo.productClass"; the product name becomes the product's name instead.
        assertEquals(mapOf("productInfo.productClass" to "vip"), products.single().attributes)

        bridge.appviewTransactionEvent(
            """{"transaction":{"transactionID":"T-1","total":{"transactionTotal":190.0,"tax":9.0,"shipping":0.0,"currency":"USD"}}}"""
        )
        // The transaction total is taken from the nested total block, next to the transaction id.
        assertEquals(190.0, transaction?.transactionTotal)
        assertEquals("T-1", transaction?.transactionID)
    }

    @Test
    fun eventsWithoutCurrencyAreDropped() {
        // This cart has no currency key at all.
        bridge.appviewAddToCartEvent("""{"cart":{"total":{"cartTotal":10.0,"tax":0.0,"shipping":0.0}}}""")
        // This transaction's currency is a single space, so blank counts as missing, just as an
        // absent key does.
        bridge.appviewTransactionEvent("""{"transaction":{"transactionID":"T-2","total":{"transactionTotal":10.0,"currency":" "}}}""")
        assertNull(cart)
        assertNull(transaction)
    }
}
