/*
 * Converts purchase inputs into UALCommerceEvent objects from three sources: discovery-layer cart,
 * transaction and product data, a DiscoveryEvent, or an ICCPTransaction. fromParams passes its
 * nullable cart and transaction and its product list through the private converters and copies the
 * attributes unchanged. fromDiscoveryEvent builds one zero-priced product and a zero-amount
 * transaction, and flattens the event's fields into string attributes through
 * buildCustomAttributes. fromICCPTransaction only wraps its input. The class holds no state, so
 * its methods can be called in any order.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.foundation.entity.transaction.Product as FoundationProduct
import com.dranotix.mobile.discovery.data.cart.Cart as DiscoveryCart
import com.dranotix.mobile.discovery.data.transaction.Transaction as DiscoveryTransaction

internal class UALCommerceEventMapper {

    /**
     * A null cart or transaction maps to a null cart or transaction on the event, products are
     * converted one by one in their original order, and iccpTransaction is always null on this
     * path.
     */
    fun fromParams(
        eventType: UALCommerceEvent.EventType,
        cart: DiscoveryCart?,
        products: List<Product>,
        transaction: DiscoveryTransaction?,
        customAttributes: Map<String, String>
    ): UALCommerceEvent {
        // The cart's currency wins, and the transaction's currency is used only when
        // cart?.currency yields null; if both are missing, currencyCode is null. For example, a
        // null cart with transaction currency "EUR" gives "EUR".
        val currency = cart?.currency ?: transaction?.currency

        val foundationCart = fromCart(cart)
        val foundationTransaction = fromTransaction(transaction)
        val foundationProducts = fromProductList(products)

        return UALCommerceEvent(
            eventType = eventType,
            currencyCode = currency,
            cart = foundationCart,
            transaction = foundationTransaction,
            iccpTransaction = null,
            products = foundationProducts,
            customAttributes = customAttributes,
        )
    }

    /**
     * Only the event's name and discoveryID reach the product; every other event field goes into
     * customAttributes, and the cart is always null.
     */
    fun fromDiscoveryEvent(
        eventType: UALCommerceEvent.EventType,
        discoveryEvent: DiscoveryEvent,
        transactionId: String
    ): UALCommerceEvent {
        val eventId = discoveryEvent.discoveryID
        val eventName = discoveryEvent.name
        // Arguments follow the same order as in fromProductList: the event name and discoveryID
        // become the product name and id, price and quantity are zero, and there is no category,
        // no variant and no attributes.
        val product = FoundationProduct(
            eventName,
            eventId,
            0.0,
            0,
            null,
            "",
            null,
            emptyMap()
        )
        val products = listOf(product)
        // Arguments follow the order used in fromTransaction: the given id, then zero total, tax
        // and shipping.
        val transaction = Transaction(transactionId, 0.0, 0.0, 0.0, "")
        val customAttributes = buildCustomAttributes(discoveryEvent, transactionId)

        return UALCommerceEvent(
            eventType = eventType,
            currencyCode = "",
            cart = null,
            transaction = transaction,
            iccpTransaction = null,
            products = products,
            customAttributes = customAttributes,
        )
    }

    /**
     * The event type is fixed to ICCPTransaction and the currency comes from the ICCP transaction,
     * while products and attributes are left empty.
     */
    internal fun fromICCPTransaction(
        iccpTransaction: ICCPTransaction
    ): UALCommerceEvent {
        return UALCommerceEvent(
            eventType = UALCommerceEvent.EventType.ICCPTransaction,
            currencyCode = iccpTransaction.currencyCode,
            cart = null,
            transaction = null,
            iccpTransaction = iccpTransaction,
            products = emptyList(),
            customAttributes = emptyMap()
        )
    }

    /**
     * transactionId is always written. Every other key is added only when its source field is
     * non-null, so a missing field leaves no key at all rather than an empty value. The fields
     * from spanMultipleDays onward are stored through toString.
     */
    private fun buildCustomAttributes(
        discoveryEvent: DiscoveryEvent,
        transactionId: String
    ): Map<String, String> {
        val attributes = mutableMapOf<String, String>()

        attributes["transactionId"] = transactionId
        discoveryEvent.discoveryID?.let { attributes["discoveryID"] = it }
        discoveryEvent.name?.let { attributes["eventName"] = it }
        discoveryEvent.hostID?.let { attributes["hostID"] = it }
        discoveryEvent.startDate?.let { attributes["startDate"] = it }
        discoveryEvent.localStartDate?.let { attributes["localStartDate"] = it }
        discoveryEvent.localStartTime?.let { attributes["localStartTime"] = it }
        discoveryEvent.endDate?.let { attributes["endDate"] = it }
        discoveryEvent.localEndDate?.let { attributes["localEndDate"] = it }
        discoveryEvent.timeZone?.let { attributes["timeZone"] = it }
        discoveryEvent.onSaleStatusCode?.let { attributes["onSaleStatusCode"] = it }
        // The event's own type is stored under the key eventType, and the name above is stored
        // under eventName, so these keys differ from the property names.
        discoveryEvent.type?.let { attributes["eventType"] = it }
        discoveryEvent.hostEventType?.let { attributes["hostEventType"] = it }
        discoveryEvent.domain?.let { attributes["domain"] = it }
        discoveryEvent.locale?.let { attributes["locale"] = it }
        discoveryEvent.info?.let { attributes["info"] = it }
        discoveryEvent.notes?.let { attributes["notes"] = it }
        discoveryEvent.externalURL?.let { attributes["externalURL"] = it }
        discoveryEvent.spanMultipleDays?.let { attributes["spanMultipleDays"] = it.toString() }
        discoveryEvent.dateTBA?.let { attributes["dateTBA"] = it.toString() }
        discoveryEvent.dateTBD?.let { attributes["dateTBD"] = it.toString() }
        discoveryEvent.timeTBA?.let { attributes["timeTBA"] = it.toString() }
        discoveryEvent.noSpecificTime?.let { attributes["noSpecificTime"] = it.toString() }
        discoveryEvent.isActive?.let { attributes["isActive"] = it.toString() }
        discoveryEvent.isVisible?.let { attributes["isVisible"] = it.toString() }
        discoveryEvent.isDiscoverable?.let { attributes["isDiscoverable"] = it.toString() }
        discoveryEvent.isTestEvent?.let { attributes["isTestEvent"] = it.toString() }
        discoveryEvent.seriesMaster?.let { attributes["seriesMaster"] = it.toString() }
        discoveryEvent.resaleSoftLanding?.let { attributes["resaleSoftLanding"] = it.toString() }

        // Promoter attributes
        discoveryEvent.promoter?.promoterId?.let { attributes["promoterId"] = it }
        discoveryEvent.promoter?.name?.let { attributes["promoterName"] = it }

        // Venue attributes
        discoveryEvent.venues?.firstOrNull()?.id?.let {
            attributes["venueId"] = it
        }
        // As with venueId just above, only the first venue is read. A null or empty venue list
        // adds neither venueId nor venueName.
        discoveryEvent.venues?.firstOrNull()?.name?.let {
            attributes["venueName"] = it
        }

        return attributes
    }
    /**
     * An empty list gives an empty list. The sixth constructor argument is always null here.
     */
    private fun fromProductList(products: List<Product>): List<FoundationProduct> {
        return products.map { product ->
            FoundationProduct(
                product.name,
                product.id,
                product.price,
                product.quantity,
                product.category,
                null,
                product.variant,
                product.attributes
            )
        }
    }

    /**
     * Returns null when cart is null; otherwise the total, tax, shipping and currency are copied
     * in that order.
     */
    private fun fromCart(cart: DiscoveryCart?): Cart? {
        return cart?.run {
            Cart(totalAmount, tax, shipping, currency)
        }
    }

    /**
     * Returns null when transaction is null; otherwise the id and amounts are copied in
     * constructor order.
     */
    private fun fromTransaction(transaction: DiscoveryTransaction?): Transaction? {
        return transaction?.run {
            Transaction(transactionId, totalAmount, tax, shipping, currency)
        }
    }
}
