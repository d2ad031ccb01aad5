package com.dranotix.tickets.transfer

import com.google.gson.Gson
import kotlinx.serialization.Serializable
import tl.b_2
import yl.a_2

class TmxTransferDetailsResponseBody {
    /**
     * status is a var and takes part in the generated equals and hashCode. Changing it on an item
     * already held in a hash set or map breaks lookups.
     */
    @Serializable
    data class TmxTransferDetailItem(
        @field:b_2("transfer_id") val transferId: String? = null,
        @field:b_2("expiration_date") val expirationDate: String? = null,
        @field:b_2("transfer_date") val transferDate: String? = null,
        @field:b_2("status") var status: String? = null,
        @field:b_2("tickets") val tickets: List<Ticket>? = ArrayList(),
        @field:b_2("ticket_count") val ticketCount: Int = 0,
        @field:b_2("recipient") val recipient: Recipient? = Recipient(),
        @field:b_2("row_label") val rowLabel: String? = "",
        @field:b_2("section_label") val sectionLabel: String? = "",
        @field:b_2("start_seat_number") val startSeatNumber: String? = "",
        @field:b_2("end_seat_number") val endSeatNumber: String? = "",
        val refOrderId: String? = null

    ) : java.io.Serializable {
        @Serializable
        data class Ticket(
            @field:b_2("event_id") var eventId: String? = null,
            @field:b_2("event_name") var eventName: String? = null,
            @field:b_2("seat_label") var seatLabel: String? = null,
            @field:b_2("seat_id") private var seatId: String? = null,
            @field:b_2("section_label") var sectionLabel: String? = null,
            @field:b_2("row_label") var rowLabel: String? = null,
            @field:b_2("ticket_price") var ticketPrice: Int? = 0,
            @field:b_2("order_id") var orderId: String? = null,
            var seatType: String? = ""
            ) : java.io.Serializable {
            companion object {
                /**
                 * Keep each UID fixed, since changing it makes earlier serialized instances fail
                 * to deserialize with InvalidClassException.
                 */
                private const val serialVersionUID = 1409902175734816596L
            }

            // Seat label as a number, or 0 when it is missing or not numeric
            val ticketSeatNumber: Int
                get() = if (seatLabel.isNullOrEmpty()) {
                    0
                } else {
                    try {
                        // Signed text such as "-3" parses, while "12A" or a value beyond the Int
                        // range falls through to 0.
                        Integer.parseInt(seatLabel)
                    } catch (ignored: NumberFormatException) {

                        0
                    }
                }
        }

        @Serializable
        data class Recipient(
            @field:b_2("first_name") val mFirstName: String? = null,
            @field:b_2("last_name") val mLastName: String? = null,
            @field:b_2("email") val mEmail: String? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = 1409902175734816595L
            }
        }


        companion object {
            private const val serialVersionUID = 1409902175734816597L
        }
    }

    companion object {
        fun fromJson(response: String?): List<TmxTransferDetailItem>? {
            // Gson returns null for a null or empty response instead of throwing. Malformed JSON
            // throws JsonSyntaxException.
            return Gson().fromJson<List<TmxTransferDetailItem>>(response, object : a_2<List<TmxTransferDetailItem>>() {}.type)
        }


        fun toJson(tmxTransferDetailItems: List<TmxTransferDetailItem>?): String? {
            // A null list is written as the text "null", not returned as null.
            return Gson().toJson(tmxTransferDetailItems)
        }
    }


}
