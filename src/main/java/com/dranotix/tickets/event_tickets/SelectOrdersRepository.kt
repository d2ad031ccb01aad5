package com.dranotix.tickets.event_tickets

/**
 * Stores the orders offered in the order selector.
 */
interface SelectOrdersRepository {
    fun getOrders(): List<OrderData>

    fun saveOrders(orders: List<OrderData>)
}
