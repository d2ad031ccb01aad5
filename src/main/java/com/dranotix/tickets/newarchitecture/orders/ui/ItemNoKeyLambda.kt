/*
 * Stateless singleton function that returns null for any argument.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

internal object ItemNoKeyLambda : (Any?) -> Nothing? {
    override fun invoke(ordersListItems: Any?) = null
}
