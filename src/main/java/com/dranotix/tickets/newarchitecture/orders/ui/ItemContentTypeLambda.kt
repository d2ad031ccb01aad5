/*
 * Maps a list position to a content type by passing the ordersListItems entry at that index to
 * contentTypeFun.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

internal class ItemContentTypeLambda(
    private val contentTypeFun: (Any) -> Any?,
    private val ordersListItems: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeFun(ordersListItems[index])
    }
}
