package com.dranotix.tickets.newarchitecture.orders.ui

/**
 * Page types the orders screen opens in its web view.
 */
internal object OrdersConstant {
    /** The member's "my tickets" page. */
    const val WEBPAGE_TYPE_MYTICKETS = "mytickets"
}
