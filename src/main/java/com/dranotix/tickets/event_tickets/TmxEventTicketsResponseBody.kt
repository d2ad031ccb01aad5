package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

data class TmxEventTicketsResponseBody(
    @SerializedName("tickets") var tickets: List<EventTicket>? = ArrayList(),
    @SerializedName("host_polling_order_ids") val pollingOrders: List<HostPollingOrder>? = ArrayList(),
    @SerializedName("voided_orders") val voidedOrders: List<HostVoidedOrder>? = ArrayList(),
    @SerializedName("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null,
    @SerializedName("failed") private val mFailed: List<FailedTicket>? = null
) {
    /**
     * failed tickets whose first error asks the customer to link an account
     */
    val failed: List<FailedTicket>?
        get() = mFailed?.filter { curr ->
            curr.responseBody?.errors?.let { errors ->
                errors.firstOrNull()?.let { error ->
                    error.description?.let { description ->
                        description.contains("customer need to link account", true)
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
        @SerializedName("currency") var currency: String,
        @SerializedName("amount") var amount: Double,
        @SerializedName("description") private val descriptionString: String?,
        @SerializedName("type") var type: String? = null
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
                (amount * 100).roundToInt()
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
            val gson = GsonBuilder().create()
            gson.toJson(this, TmxEventTicketsResponseBody::class.java)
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
                GsonBuilder().create()
                    .fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }

    }

    data class Delivery(
        @SerializedName("pass_data") var mPassData: PassData? = null,
        @SerializedName("delivery_date") var mDeliveryDate: String? = null,
        @SerializedName("status") var mThirdPartyStatus: String? = null,
        @SerializedName("type") var mType: String? = null,
        @SerializedName("third_party_url") var mThirdPartyUrl: String? = null,
        @SerializedName("tracking_number") var mUPSTrackingNumber: String? = null,
        @SerializedName("segment_type") var segmentType: String? = null,
        @SerializedName("otp_message") var otpMessage: String? = null,
        @SerializedName("secure_token") var secureToken: String? = null,
        @SerializedName("barcode") var mBarcode: String? = null,
        @SerializedName("display_barcode") var displayBarcode: String? = null,
        @SerializedName("barcode_url") var mBarcodeUrl: String? = null,
        @SerializedName("description_line1") var descriptionLine1: String? = null,
        @SerializedName("description_line2") var descriptionLine2: String? = null,
        @SerializedName("description_line3") var descriptionLine3: String? = null,
        @SerializedName("display_message") var displayMessage: String? = null,
        @SerializedName("stream_url") var mStreamUrl: String? = null,
        @SerializedName("methods") var methods: List<String>? = null,
        @SerializedName("ret_version") val retVersionString: String? = null,
        @SerializedName("device_key_binding_required") val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {

        // This is the raw date string from the response. It is not parsed here.
        val deliveryDate: String?
            get() = mDeliveryDate

        // The first description line doubles as the delivery description.
        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryStatus: String?
            get() = mThirdPartyStatus

        val deliveryType: String?
            get() = mType

        // This is null unless both the pass data and its platform block are present.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidWalletJwt

        // This reads the flag from the pass data's platform block, not from
        // deviceKeyBindingRequired. It is false when pass data, the platform or the flag itself is
        // missing.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        // Only the exact strings "1.0.0" and "2.0.0" are recognised. Null, a blank value or any
        // other version such as "2.0" maps to UNKNOWN, so callers must handle UNKNOWN.
        val retVersion: RetVersion
            get() = when (retVersionString) {
                "1.0.0" -> RetVersion.DEFAULT
                "2.0.0" -> RetVersion.SIGNED
                else -> RetVersion.UNKNOWN
            }

        enum class RetVersion {
            UNKNOWN, DEFAULT, SIGNED
        }

        enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }

        data class PassData(
            @field:SerializedName("android") var mPlatform: Platform? = null,
            @field:SerializedName("presenceEnabled") var mPresenceEnabled: Boolean = false
        ) : Serializable {

            data class Platform(
                @field:SerializedName("jwt") var androidWalletJwt: String? = null,
                @field:SerializedName("addedToWallet") var addedToWallet: Boolean = false,
                @field:SerializedName("binding_required") var bindingRequired: Boolean = false
            ) : Serializable {

                companion object {
                    /**
                     * A fixed serialVersionUID keeps saved instances readable after compatible
                     * changes such as adding a field. Changing the number makes them fail with
                     * InvalidClassException.
                     */
                    private const val serialVersionUID = -530356503961235651L
                }
            }

            companion object {
                /**
                 * Same rule as Platform: keep this value unchanged, or earlier serialized PassData
                 * can no longer be read.
                 */
                private const val serialVersionUID = -9022550452895435611L
            }
        }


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

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys
     * missing from the JSON stay null.
     */
    data class FanInfo(
            @SerializedName("firstName") var firstName: String? = null,
            @SerializedName("id") var id: String? = null,
            @SerializedName("title") var title: String? = null,
            @SerializedName("lastName") var lastName: String? = null,
            @SerializedName("email") var email: String? = null) : Serializable {

        companion object {
            /**
             * Changing this value makes previously serialized FanInfo data fail to deserialize.
             */
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    data class HostBranding(
            @SerializedName("header_image") var headerImage: String? = null,
            @SerializedName("terms_title") var termsTitle: String? = null,
            @SerializedName("sponsor_image") var sponsorImage: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = -7317713682288914976L
        }
    }

    data class HostPollingOrder(
            @SerializedName("wait") var mWait: Int = 0,
            @SerializedName("polling_url") var mPollingUrl: String? = null,
            @SerializedName("order_id") var mOrderId: String? = null) : Serializable {

        companion object {

            private const val serialVersionUID: Long = -8845797085256353972L
        }
    }

    data class HostVoidedOrder(
            @SerializedName("order_id") var mOrderId: String? = null,
            @SerializedName("param_ref") var refOrderId: String? = null,
            @SerializedName("display_order_id") var mDisplayOrderId: String? = null,
            @SerializedName("order_status") var orderStatus: String? = null,
            @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1352682080087740168L
        }
    }

    data class PrefetchError(
            @SerializedName("fields") var fields: List<String>? = null,
            @SerializedName("error_code") var errorCode: Int = 0,
            @SerializedName("description") var description: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 954058946577234595L
        }
    }

    data class Price(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("amountInCents")
        var amountInCents: Int = 0
    ) : Serializable {

        fun toJSON(): JSONObject {
            // A null amount or currency is left out of the object rather than written as a JSON
            // null.
            val jsonPrice = JSONObject()
            try {
                jsonPrice.put("amount", amount)
                jsonPrice.put("currency", currency)
                jsonPrice.put("amountInCents", amountInCents)
            } catch (jsonException: JSONException) {
                Log.e(TAG, "JSON Error exporting Price to JSON ${jsonException.message}")
            }
            return jsonPrice
        }

        companion object {

            /**
             * Changing this breaks reading Price instances serialized under the current value.
             */
            private const val serialVersionUID = 5600796456422503742L
        }
    }

    /**
     * A ticket request the server could not answer; its response body carries the errors (the
     * first one tells whether the customer must link an account, see [failed]).
     */
    data class FailedTicket(
        @SerializedName("response_body") var responseBody: ResponseBody? = null
    ) : Serializable

    data class ResponseBody(
        @SerializedName("status_code")
        var statusCode: Int = 0,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("errors")
        var errors: List<PrefetchError>? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 954058649675642395L
        }
    }

    data class SeatAttributes(
        @SerializedName("label")
        private val labelString: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("type")
        var type: String? = null,
    ) : Serializable {

        sealed class Label {
            /**
             * Known labels resolve to a localized string; Unspecified returns the wire text
             * untranslated.
             */
            fun toText(
                resources: Resources
            ) = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }

            sealed class Specified(
                val stringRes: Int
            ) : Label()

            object Entrance :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_entrance)

            object Information :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_information)

            object SeatMessage :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_seat_message)

            object Attendee :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_attendee)

            object LeadBooker :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_lead_booker)

            object RowMessage :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_row_message)

            data class Unspecified(
                val text: String
            ) : Label()
        }

        /**
         * Computed on every read from the private raw string, so callers only see Label values.
         * Unspecified is a data class, so two reads compare equal.
         */
        val label: Label?
            get() = when (labelString) {
                // A null label stays null; any string not listed below becomes Unspecified and is
                // shown verbatim by toText.
                null -> null
                "ENTRANCE" -> Label.Entrance
                "INFORMATION" -> Label.Information
                "SEAT_MESSAGE" -> Label.SeatMessage
                "ATTENDEE" -> Label.Attendee
                "LEAD_BOOKER" -> Label.LeadBooker
                "ROW_MESSAGE" -> Label.RowMessage
                else -> Label.Unspecified(labelString)
            }

        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }
    }

    data class TicketAction(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("button_label")
        var buttonLabel: String? = null
    ) : Serializable {

        companion object {

            private const val serialVersionUID = -5096201854976989216L
        }
    }
}
