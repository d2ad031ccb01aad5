package com.dranotix.tickets.resale

import com.dranotix.tickets.eventlist.EventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object TmxPostingDetailsResponseBody {
    @Serializable
    class TmxPostingItem : java.io.Serializable {
        @SerialName("tickets")
        var tickets: List<Ticket>? = null

        @SerialName("ticket_price")
        var ticketPrice: Price? = null

        @SerialName("posting_id")
        var postingId: String? = null

        /**
         * Every field has a default, so a JSON object missing any key still decodes. A missing
         * ticket_price becomes 0.0 rather than null, so zero and absent look the same.
         */
        @Serializable
        data class Ticket(
            @SerialName("event_id")
            var eventId: String? = null,
            @SerialName("ticket_id")
            var ticketId: String? = null,
            @SerialName("seat_label")
            var seatLabel: String? = null,
            @SerialName("section_label")
            var sectionLabel: String? = null,
            @SerialName("row_label")
            var rowLabel: String? = null,
            @SerialName("entry_gate")
            var entryGate: String? = null,
            @SerialName("ticket_type")
            var ticketType: String? = null,
            @SerialName("ticket_price")
            var ticketPrice: Float = 0.0F,
            @SerialName("transfer_status")
            var transferStatus: String? = null,
            @SerialName("posting_status")
            var postingStatus: String? = null,
            @SerialName("render_status")
            var renderStatus: String? = null,
            @SerialName("event_code")
            var eventCode: String? = null,
            @SerialName("event_name")
            var eventName: String? = null,
            @SerialName("ticket_source")
            var mSource: EventSource? = null,
            @SerialName("order_id")
            var orderId: String? = null,
            @SerialName("barcode")
            var barcode: String? = null,
            @SerialName("barcode_url")
            var barcodeUrl: String? = null,
            @SerialName("seat_posting_id")
            var seatPostingId: String? = null,
            @SerialName("posting_id")
            var postingId: String? = null,
        ) : java.io.Serializable {
            companion object {
                /**
                 * Java serialization checks this value when reading a Ticket back, so changing it
                 * makes previously written Ticket instances fail to deserialize.
                 */
                private const val serialVersionUID = -4997877566111155437L
            }
        }
    }

    @Serializable
    class Price : java.io.Serializable {
        /**
         * An absent face_value decodes as 0.0.
         */
        @SerialName("face_value")
        var faceValue: Float = 0.0f
    }

    /**
     * No field has a default, so every key must be present or decoding throws. The keys are
     * capitalized, unlike the snake_case keys above.
     */
    @Serializable
    data class Error(
        @SerialName("Code")
        var code: String,
        @SerialName("Description")
        var description: String,
        @SerialName("Info")
        var info: String,
        @SerialName("RequestId")
        var requestId: String,
        @SerialName("Status")
        var status: Int
    )
}
