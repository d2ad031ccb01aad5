package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

/**
 * An action the orders screen offers on an order: from the floating action bar (Manage, or
 * Transfer / Sell / Upgrade) and from an order's own menu.
 */
sealed interface OrderAction {
    data object Transfer : OrderAction
    data object Sell : OrderAction
    data object Upgrade : OrderAction
    data object Manage : OrderAction
}
