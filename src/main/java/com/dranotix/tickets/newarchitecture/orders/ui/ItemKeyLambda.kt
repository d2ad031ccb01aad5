/*
 * Maps a position to a key by applying keyFun to that entry in ordersListItems.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

internal class ItemKeyLambda(
    private val keyFun: (Any) -> Any,
    private val ordersListItems: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFun(ordersListItems[index])
    }
}
