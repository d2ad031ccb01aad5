/*
 * Fills in missing encoded order ids on the event's host orders, using a tickets response and
 * changing those eventInfo objects in place.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo) :
    EncodedOrderSetter {

    private fun containsOrderId(
        orderId: String?,
        hostOrder: TmxEventListResponseBody.HostOrder
    ): Boolean {
        return orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId
    }

    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // Voided orders are searched first, and their encoded id is used when it is not blank.
        // Otherwise the first matching ticket's id is used, and it is assigned even when null.
        eventInfo.mHostOrders?.filter { it.mEncodedOrderId.isNullOrBlank() }?.forEach { hostOrder ->
            val orderId = eventTickets.voidedOrders?.find { containsOrderId(it.mOrderId, hostOrder) }?.mEncodedOrderId
                ?.takeUnless { it.isBlank() }
                ?: eventTickets.tickets?.find { containsOrderId(it.mOrderId, hostOrder) }?.mEncodedOrderId
            hostOrder.mEncodedOrderId = orderId
        }
    }

}
