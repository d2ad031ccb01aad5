/*
 * Holds the event, order id and listener for an event-tickets flow, built through a chaining
 * Builder because the constructor is private.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

class EventTicketsConfiguration private constructor(
    var psdkEvent: TmEvent?,
    var orderId: String?,
    var eventTicketsListener: EventTicketsListener?
) {
    data class Builder(
        var psdkEvent: TmEvent? = null,
        var orderId: String? = null,
        var eventTicketsListener: EventTicketsListener? = null
    ) {
        fun psdkEvent(psdkEvent: TmEvent) = apply { this.psdkEvent = psdkEvent }
        fun orderId(orderId: String) = apply { this.orderId = orderId }
        fun eventTicketsListener(eventTicketsListener: EventTicketsListener) = apply { this.eventTicketsListener = eventTicketsListener }
        /**
         * No field is checked, so any value left unset stays null in the built configuration.
         */
        fun build() = EventTicketsConfiguration(this.psdkEvent, this.orderId, this.eventTicketsListener)
    }
}
