/*
 * Converts a JSON array of ticket transfer records to and from Kotlin objects with Gson. Each
 * transfer item holds optional tickets and a recipient, and the snake_case JSON keys map onto
 * properties through their SerializedName annotations. The nested classes also implement
 * java.io.Serializable with fixed version IDs, so instances can be written with Java serialization
 * too.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class TmxTransferDetailsResponseBody {
    /**
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that
     * Gson can use: keys missing from the JSON keep these defaults, while an explicit JSON null
     * overwrites them. refOrderId has no SerializedName, so Gson reads and writes it under the key
     * refOrderId.
     */
    @Serializable
    data class TmxTransferDetailItem(
        @field:SerializedName("transfer_id") val transferId: String? = null,
        @field:SerializedName("expiration_date") val expirationDate: String? = null,
        @field:SerializedName("transfer_date") val transferDate: String? = null,
        @field:SerializedName("status") var status: String? = null,
        @field:SerializedName("tickets") val tickets: List<Ticket>? = ArrayList(),
        @field:SerializedName("ticket_count") val ticketCount: Int = 0,
        @field:SerializedName("recipient") val recipient: Recipient? = Recipient(),
        @field:SerializedName("row_label") val rowLabel: String? = "",
        @field:SerializedName("section_label") val sectionLabel: String? = "",
        @field:SerializedName("start_seat_number") val startSeatNumber: String? = "",
        @field:SerializedName("end_seat_number") val endSeatNumber: String? = "",
        val refOrderId: String? = null

    ) : java.io.Serializable {
        /**
         * seatType has no SerializedName and maps to the JSON key seatType; seatId is private, so
         * outside code sees it only through JSON or serialization.
         */
        @Serializable
        data class Ticket(
            @field:SerializedName("event_id") var eventId: String? = null,
            @field:SerializedName("event_name") var eventName: String? = null,
            @field:SerializedName("seat_label") var seatLabel: String? = null,
            @field:SerializedName("seat_id") private var seatId: String? = null,
            @field:SerializedName("section_label") var sectionLabel: String? = null,
            @field:SerializedName("row_label") var rowLabel: String? = null,
            @field:SerializedName("ticket_price") var ticketPrice: Int? = 0,
            @field:SerializedName("order_id") var orderId: String? = null,
            var seatType: String? = ""
            ) : java.io.Serializable {
            companion object {
                /**
                 * Changing this ID makes previously serialized Ticket instances fail to
                 * deserialize.
                 */
                private const val serialVersionUID = 1409902175734816596L
            }

            // Seat label as a number, or 0 when it is missing or not numeric
            val ticketSeatNumber: Int
                get() = if (seatLabel.isNullOrEmpty()) {
                    0
                } else {
                    try {
                        // parseInt neither trims nor accepts letters, so " 12" or "12A" gives 0,
                        // as does a value beyond Int range such as "3000000000".
                        Integer.parseInt(seatLabel)
                    } catch (ignored: NumberFormatException) {

                        0
                    }
                }
        }

        @Serializable
        data class Recipient(
            @field:SerializedName("first_name") val mFirstName: String? = null,
            @field:SerializedName("last_name") val mLastName: String? = null,
            @field:SerializedName("email") val mEmail: String? = null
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
        /**
         * The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
         * TmxTransferDetailItem objects rather than maps; a null or empty response yields null.
         */
        fun fromJson(response: String?): List<TmxTransferDetailItem>? {
            return Gson().fromJson<List<TmxTransferDetailItem>>(response, object : TypeToken<List<TmxTransferDetailItem>>() {}.type)
        }


        /**
         * A null list is written as the JSON text null.
         */
        fun toJson(tmxTransferDetailItems: List<TmxTransferDetailItem>?): String? {
            return Gson().toJson(tmxTransferDetailItems)
        }
    }


}
