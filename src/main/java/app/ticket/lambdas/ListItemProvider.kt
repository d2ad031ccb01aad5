/*
 * Wraps a captured list as a no-argument function whose call yields a value taken from that list.
 */
package app.ticket.lambdas

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.m

/**
 * [Function0] implementations that produce a value from a list.
 */

sealed class ListItemProvider : () -> Any? {

    class CountTicketStackItem(
        private val list: List<Any?>
    ) : ListItemProvider() {

        override fun invoke(): Any? = list.m()
    }
    class CountAvailableTicketItem(private val list: List<Any?>) : ListItemProvider() {

        /**
         * Reads index 2, and throws if the list is shorter or that element is not an Int.
         */
        override fun invoke(): Int = list[2] as Int
    }
}
