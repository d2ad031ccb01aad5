package com.dranotix.tickets.resale

import com.dranotix.tickets.eventlist.EventSource
import kotlinx.serialization.Serializable
import tl.b_2

/**
 * Holds no state; it only groups the posting-details types under one name.
 */
object TmxPostingDetailsResponseBody {

    /**
     * ticketPrice and postingId have no defaults, so kotlinx decoding fails when either is absent.
     * Java serialization also requires Price to be java.io.Serializable.
     */
    @Serializable
    class TmxPostingItem(

        @b_2("ticket_price")
        private var ticketPrice: Price,

        @b_2("posting_id")
        private var postingId: String,

        ) : java.io.Serializable {

        /**
         * Every field defaults, so a partial ticket still decodes. A missing ticket_price reads as
         * 0.0f, the same as an explicit zero.
         */
        @Serializable
        class Ticket (

            @b_2("event_id")
            private var eventId: String? = null,

            @b_2("ticket_id")
            private var ticketId: String? = null,

            @b_2("seat_label")
            private var seatLabel: String? = null,

            @b_2("section_label")
            private var sectionLabel: String? = null,

            @b_2("row_label")
            private var rowLabel: String? = null,

            @b_2("entry_gate")
            private var entryGate: String? = null,

            @b_2("ticket_type")
            private var ticketType: String? = null,

            @b_2("ticket_price")
            private var ticketPrice: Float = 0.0f,

            @b_2("transfer_status")
            private var transferStatus: String? = null,

            @b_2("posting_status")
            private var postingStatus: String? = null,

            @b_2("render_status")
            private var renderStatus: String? = null,

            @b_2("event_code")
            private var eventCode: String? = null,

            @b_2("event_name")
            private var eventName: String? = null,

            @b_2("ticket_source")
            private var mSource: EventSource? = null,

            @b_2("order_id")
            private var orderId: String? = null,

            @b_2("barcode")
            private var barcode: String? = null,

            @b_2("barcode_url")
            private var barcodeUrl: String? = null,

            @b_2("seat_posting_id")
            private var seatPostingId: String? = null,

            @b_2("posting_id")
            private var postingId: String? = null
        ) : java.io.Serializable
    }
}
