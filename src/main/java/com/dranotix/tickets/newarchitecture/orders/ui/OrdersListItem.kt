/*
 * Defines each kind of row the orders list can show, and each row exposes a key built from its own
 * data. Banner rows use fixed keys, per-order rows use the order id, and module rows use their
 * position, so two attendee or venue banners in one list would share a key.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem

sealed interface OrdersListItem {
    /** Key identifying this item in the list. */
    val key: String

    data object AttendeeBanner : OrdersListItem {
        override val key: String = "attendee_banner"
    }

    data class OrderHeader(
        val orderId: String,
        val showOrderId: Boolean,
        val ticketsCount: Int,
        val order: OrderUIItem,
    ) : OrdersListItem {
        override val key: String = "order_header_$orderId"
    }

    data class ResaleBanner(val orderId: String) : OrdersListItem {
        override val key: String = "resale_banner_$orderId"
    }

    data class Ticket(
        val ticket: TicketUIItem,
        val orderId: String,
        val isLastInOrder: Boolean,
        val ticketIndex: Int = 0,
    ) : OrdersListItem {
        /**
         * Combining ticket id, order id and position keeps keys distinct when an id repeats. For
         * example, ticket "t1" at position 2 of order "o9" gives "ticket_t1_o9_2". Callers that
         * omit ticketIndex get 0.
         */
        override val key: String = "ticket_${ticket.id}_${orderId}_$ticketIndex"
    }

    data class VenueSuppressionBanner(
        val url: String?,
        val appName: String?,
    ) : OrdersListItem {
        override val key: String = "venue_suppression_banner"
    }

    data class CmsModule(val module: CMSModule, val index: Int) : OrdersListItem {
        /**
         * Index is the module's position among modules, and the distinct prefixes keep CMS index 0
         * apart from external index 0.
         */
        override val key: String = "cms_module_$index"
    }

    data class ExternalModule(val module: TicketsSDKModule, val index: Int) : OrdersListItem {
        override val key: String = "external_module_$index"
    }
}
