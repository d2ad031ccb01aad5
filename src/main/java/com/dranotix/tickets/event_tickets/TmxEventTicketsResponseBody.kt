package com.dranotix.tickets.event_tickets

import ak.d_2
import bk.b_2
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import n30.v_2
import w60.s_2

data class TmxEventTicketsResponseBody(
    @b_2("tickets") var tickets: List<EventTicket>? = ArrayList(),
    @b_2("host_polling_order_ids") val pollingOrders: List<HostPollingOrder>? = ArrayList(),
    @b_2("voided_orders") val voidedOrders: List<HostVoidedOrder>? = ArrayList(),
    @b_2("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null,
    @b_2("failed") private val mFailed: List<FailedTicket>? = null
) {
    /**
     * failed tickets whose first error asks the customer to link an account
     */
    val failed: List<FailedTicket>?
        get() = mFailed?.filter { curr ->
            curr.responseBody?.errors?.let { errors ->
                v_2.V(errors)?.let { error ->
                    error.description?.let { description ->
                        s_2.x(description, "customer need to link account", true)
                    }
                }
            } ?: false
        }

    /**
     * returns true if any [EventTicket] in [tickets] is [EventTicket.hasSecureToken]
     */
    fun hasRotatingEntryTicket(): Boolean =
        tickets?.let { if (it.isEmpty()) return false else it.any { ticket -> ticket.hasSecureToken() } }
            ?: false

    /**
     * returns true if any [EventTicket] in [tickets] is [EventTicket.isDeviceKeyBindingRequired]
     */
    fun isDeviceKeyBindingRequired(): Boolean =
        tickets?.let { if (it.isEmpty()) return false else it.any { ticket -> ticket.isDeviceKeyBindingRequired() } }
            ?: false

    data class BreakdownPrice(
        @b_2("currency") var currency: String,
        @b_2("amount") var amount: Double,
        @b_2("description") private val descriptionString: String?,
        @b_2("type") var type: String? = null
    ) : Serializable {
        /**
         * Specified carries a string resource for known descriptions; Unspecified carries the
         * server text unchanged.
         */
        sealed class Description {
            sealed class Specified(val stringRes: Int) : Description()

            object TicketFaceValue :
                Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)

            data class Unspecified(val text: String) : Description()
        }

        /**
         * The amount is passed on both as its Double text and scaled by 100, so 12.5 gives "12.5"
         * and 1250.0.
         */
        fun toPrice(): Price =
            Price(
                currency,
                amount.toString(),
                c40.b_2.a(amount * 100)
            )

        /**
         * Only the exact, case-sensitive "Ticket Face Value" maps to a localized string resource;
         * any other text is kept raw as Unspecified, and null stays null.
         */
        val description: Description?
            get() = when (descriptionString) {
                "Ticket Face Value" -> Description.TicketFaceValue
                else -> descriptionString?.let { Description.Unspecified(it) }
            }

        companion object {

            /**
             * Instances are Java-serialized, so changing this value makes previously serialized
             * objects fail to deserialize.
             */
            private const val serialVersionUID: Long = 2660466059486646343L
        }
    }

    /**
     * Any RuntimeException during serialization is logged and turned into null rather than thrown.
     */
    fun toJson(): String? {
        return try {
            val gson = d_2().a()
            gson.k(this, TmxEventTicketsResponseBody::class.java)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error parsing JSON: " + e.message)
            null
        }
    }

    companion object {
        private const val TAG = "TmxEventTicketsResponseBody"

        /**
         * A malformed or failing response yields null after logging, so callers must handle null.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                d_2().a()
                    .d(TmxEventTicketsResponseBody::class.java, response) as TmxEventTicketsResponseBody?
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }

    }

    data class Delivery(
        @b_2("pass_data") var mPassData: PassData? = null,
        @b_2("delivery_date") var mDeliveryDate: String? = null,
        @b_2("status") var mThirdPartyStatus: String? = null,
        @b_2("type") var mType: String? = null,
        @b_2("third_party_url") var mThirdPartyUrl: String? = null,
        @b_2("tracking_number") var mUPSTrackingNumber: String? = null,
        @b_2("segment_type") var segmentType: String? = null,
        @b_2("otp_message") var otpMessage: String? = null,
        @b_2("secure_token") var secureToken: String? = null,
        @b_2("barcode") var mBarcode: String? = null,
        @b_2("display_barcode") var displayBarcode: String? = null,
        @b_2("barcode_url") var mBarcodeUrl: String? = null,
        @b_2("description_line1") var descriptionLine1: String? = null,
        @b_2("description_line2") var descriptionLine2: String? = null,
        @b_2("description_line3") var descriptionLine3: String? = null,
        @b_2("display_message") var displayMessage: String? = null,
        @b_2("stream_url") var mStreamUrl: String? = null,
        @b_2("methods") var methods: List<String>? = null,
        @b_2("ret_version") val retVersionString: String? = null,
        @b_2("device_key_binding_required") val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {

        companion object {
            /**
             * Kept fixed for the same reason as BreakdownPrice: a new value rejects previously
             * serialized deliveries.
             */
            private const val serialVersionUID: Long = -530356504545235651L

            /**
             * The first pattern parses a numeric offset without a colon, such as +0000; the ISO
             * formatters take +00:00 or Z, and ISO_DATE_TIME also accepts text with no offset,
             * with the UTC override supplying the zone there.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC")),
                DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
            )
        }
    }
}
