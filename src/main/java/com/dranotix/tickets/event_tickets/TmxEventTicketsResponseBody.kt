/*
 * Models the event-tickets response that Gson reads and writes: the body holds the ticket list,
 * host polling and voided orders, alert messages, failed ticket requests, the event's assign
 * settings and a combined wallet pass, and nested classes describe each ticket's delivery, prices,
 * seat attributes, labels and branding. fromJson and toJson run the whole tree through a default
 * Gson and turn any RuntimeException into a logged null. EventTicket keeps the raw wire strings
 * and maps them on every read into enums or sealed classes (ticket type, seat type, transfer and
 * posting status, seat-attribute labels). Its sanitized getters swap null, or the literal text
 * "null", for empty strings, empty lists or fallback ids. Many EventTicket fields are mutable and
 * change after parsing through setters, and the barcode setters create a Delivery on demand, so
 * hashCode and what the getters return depend on which setters have run.
 */
package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable
import android.text.TextUtils
import android.graphics.Color
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * The parsed response. Equality, hashCode, toString and copy of this data class cover only these
 * constructor properties; the "_embedded" tickets declared further down are a body property and
 * are left out of all four. The list properties start as empty mutable lists when built without
 * arguments, but they are typed nullable, so readers null-check them.
 */
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets") var tickets: MutableList<EventTicket>? = ArrayList(),
    @SerializedName("host_polling_order_ids") val pollingOrders: MutableList<HostPollingOrder>? = ArrayList(),
    @SerializedName("voided_orders") val voidedOrders: MutableList<HostVoidedOrder>? = ArrayList(),
    @SerializedName("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null,
    @SerializedName("failed") private val mFailed: List<FailedTicket>? = null,
    @SerializedName("event_details") val eventDetails: EventDetailsResponse? = null,
    @SerializedName("global_pass_data") val globalPassData: GlobalPassData? = null
) {
    /**
     * The wallet pass for the whole response: one combined JWT that the fetchers give every ticket.
     */
    data class GlobalPassData(
        @SerializedName("android") val platform: Platform? = null
    ) : Serializable {
        /**
         * Nested under "android"; combinedJwt is null when the response carries no combined pass.
         */
        data class Platform(
            @SerializedName("combined_jwt") val combinedJwt: String? = null
        ) : Serializable
    }

    /**
     * The event's assign settings, mapped to the domain's EventDetails.
     */
    data class EventDetailsResponse(
        @SerializedName("assign_use_alternate_dependent_messaging") val assignUseAlternateDependentMessaging: Boolean = false,
        @SerializedName("assign_to_dependent_enabled") val assignToDependentEnabled: Boolean = true,
    )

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

    /**
     * One entry of a ticket's price breakdown. amount is a Double in whole currency units, since
     * toPrice multiplies it by 100 for cents. type tags the entry, and
     * EventTicket.getOriginalFaceValue picks the first one whose type is exactly "FACE_VALUE".
     */
    data class BreakdownPrice(
        @SerializedName("currency") var currency: String,
        @SerializedName("amount") var amount: Double,
        @SerializedName("description") val descriptionString: String?,
        @SerializedName("type") var type: String? = null
    ) : Serializable {
        /**
         * The display form of descriptionString: Specified carries a string resource for a
         * description the app localizes, and Unspecified keeps the server's text.
         */
        sealed class Description {
            /**
             * Each known description subclass fixes the string resource to show.
             */
            sealed class Specified(val stringRes: Int) : Description()

            /**
             * Chosen only for the exact, case-sensitive text "Ticket Face Value"; any other
             * spelling becomes Unspecified.
             */
            object TicketFaceValue :
                Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)

            data class Unspecified(val text: String) : Description()
        }

        /**
         * Builds a Price from the amount's Double.toString text and its value in cents. roundToInt
         * rounds to the nearest integer, with ties toward positive infinity. Example: 12.5 gives
         * "12.5" and 1250; 19.999 gives "19.999" and 2000, because 1999.9 rounds up. A NaN amount
         * makes roundToInt throw, and amounts beyond Int range clamp to Int.MAX_VALUE or
         * Int.MIN_VALUE.
         */
        fun toPrice(): Price =
            Price(
                currency,
                amount.toString(),
                (amount * 100).roundToInt()
            )

        /**
         * Recomputed on every read. A null description stays null, and any text other than the
         * face-value one builds a new Unspecified on each read; these are equal to one another
         * because Unspecified is a data class.
         */
        val description: Description?
            get() = when (descriptionString) {
                "Ticket Face Value" -> Description.TicketFaceValue
                else -> descriptionString?.let { Description.Unspecified(it) }
            }

        companion object {

            /**
             * Fixed Java serialization version for BreakdownPrice. Changing it makes instances
             * serialized under the old value fail to deserialize.
             */
            private const val serialVersionUID: Long = 2660466059486646343L
        }
    }

    /**
     * Serializes the whole response, tickets included, with a default Gson, which omits null
     * fields. A RuntimeException from Gson is logged under TAG and turned into null, so callers
     * must handle a null result.
     */
    fun toJson(): String? {
        return try {
            // A new Gson is built on every call; nothing is cached between calls.
            val gson = GsonBuilder().create()
            gson.toJson(this, TmxEventTicketsResponseBody::class.java)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error parsing JSON: " + e.message)
            null
        }
    }

    companion object {
        /**
         * Log tag shared by toJson, fromJson and the nested Price.toJSON.
         */
        private const val TAG = "TmxEventTicketsResponseBody"

        /**
         * Parses a response string with a default Gson. A null or empty string yields null without
         * an exception. Malformed JSON raises a RuntimeException (JsonSyntaxException), which is
         * logged and also turned into null, so a null result does not say which of these happened.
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

    /**
     * The delivery block of one ticket: barcode data, wallet pass, status, URLs, tracking number,
     * description lines and delivery date. Every property is optional, so Delivery() is the empty
     * delivery that EventTicket creates when it needs one. The getters below expose several
     * m-prefixed fields under plainer names without changing their values.
     */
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

        // Raw delivery_date text. parseDeliveryDate turns it into a date, and
        // EventTicket.durationToDeliveryDate and isInDelayedStatus read it.
        val deliveryDate: String?
            get() = mDeliveryDate

        // The first description line doubles as the delivery description.
        val deliveryDescription: String?
            get() = descriptionLine1

        // Raw status text. EventTicket.isInDelayedStatus compares it with "DELAYED" ignoring case;
        // the DeliveryStatus enum is not used in that comparison.
        val deliveryStatus: String?
            get() = mThirdPartyStatus

        // Raw type text. EventTicket.isSuperbowl compares mType with "WILLCALL" case-sensitively,
        // so "willcall" does not match.
        val deliveryType: String?
            get() = mType

        // Null when pass_data or its "android" block is missing.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidWalletJwt

        // False when pass_data or its "android" block is missing.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        // Exact match on the version text: "1.0.0" is DEFAULT, "2.0.0" is SIGNED, and anything
        // else, null included, is UNKNOWN. This getter never yields SUPPRESSED.
        val retVersion: RetVersion
            get() = when (retVersionString) {
                "1.0.0" -> RetVersion.DEFAULT
                "2.0.0" -> RetVersion.SIGNED
                else -> RetVersion.UNKNOWN
            }

        // The symbology the barcode is drawn in; a missing or unknown format reads as null.
        @SerializedName("barcode_format")
        var barcodeFormat: BarcodeFormat? = null

        // Gson matches these constant names against the JSON text, so renaming a constant changes
        // which barcode_format values are read.
        enum class BarcodeFormat { AZTEC, PDF_417 }

        enum class RetVersion {
            UNKNOWN, DEFAULT, SIGNED, SUPPRESSED
        }

        enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }

        // The wallet pass of one ticket. The @field: target puts each annotation on the backing
        // field, where Gson looks for it. mPresenceEnabled is false when the object is built in
        // Kotlin without that value.
        data class PassData(
            @field:SerializedName("android") var mPlatform: Platform? = null,
            @field:SerializedName("presenceEnabled") var mPresenceEnabled: Boolean = false
        ) : Serializable {

            /**
             * The "android" pass: its JWT, whether it was added to the wallet, and whether binding
             * is required. Delivery exposes the first and last of these as androidWalletJwt and
             * bindingRequired.
             */
            data class Platform(
                @field:SerializedName("jwt") var androidWalletJwt: String? = null,
                @field:SerializedName("addedToWallet") var addedToWallet: Boolean = false,
                @field:SerializedName("binding_required") var bindingRequired: Boolean = false
            ) : Serializable {

                companion object {
                    private const val serialVersionUID = -530356503961235651L
                }
            }

            companion object {
                private const val serialVersionUID = -9022550452895435611L
            }
        }


        companion object {
            /**
             * Fixed serialization version of Delivery; PassData and Platform pin their own values.
             */
            private const val serialVersionUID: Long = -530356504545235651L

            /**
             * Formats that parseDeliveryDate tries in this order; the first one that parses wins.
             * The first is a pattern with a numeric offset written without a colon (Z). The second
             * is ISO-8601 with an offset. The third is ISO_DATE_TIME, which also accepts text with
             * no offset; for such text, the formatter's UTC zone supplies one. The pattern uses
             * Locale.US, so parsing does not depend on the device locale.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC")),
                DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
            )

            // The date read by the first of DELIVERY_DATE_FORMATS that accepts it; null when none does.
            fun parseDeliveryDate(date: String): java.time.ZonedDateTime? =
                DELIVERY_DATE_FORMATS.firstNotNullOfOrNull { format ->
                    try {
                        // Throws DateTimeParseException when this format does not match; the catch
                        // turns that into null so that firstNotNullOfOrNull moves on to the next
                        // format.
                        java.time.ZonedDateTime.parse(date, format)
                    } catch (e: java.time.format.DateTimeParseException) {
                        null
                    }
                }
        }
    }

    /**
     * The fan_info block: name parts, title, email and id, each of them optional.
     */
    data class FanInfo(
            @SerializedName("firstName") var firstName: String? = null,
            @SerializedName("id") var id: String? = null,
            @SerializedName("title") var title: String? = null,
            @SerializedName("lastName") var lastName: String? = null,
            @SerializedName("email") var email: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    /**
     * Header image, terms title and sponsor image from host_branding, each of them optional.
     */
    data class HostBranding(
            @SerializedName("header_image") var headerImage: String? = null,
            @SerializedName("terms_title") var termsTitle: String? = null,
            @SerializedName("sponsor_image") var sponsorImage: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = -7317713682288914976L
        }
    }

    /**
     * One entry of host_polling_order_ids: a wait value (0 when absent), a polling URL and an
     * order id.
     */
    data class HostPollingOrder(
            @SerializedName("wait") var mWait: Int = 0,
            @SerializedName("polling_url") var mPollingUrl: String? = null,
            @SerializedName("order_id") var mOrderId: String? = null) : Serializable {

        companion object {

            private const val serialVersionUID: Long = -8845797085256353972L
        }
    }

    /**
     * One entry of voided_orders: the order under several ids (raw, reference, display and
     * encoded), plus its status text.
     */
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

    /**
     * One error of a failed ticket request. The response-level failed property reads only the
     * description of the first error of each request.
     */
    data class PrefetchError(
            @SerializedName("fields") var fields: List<String>? = null,
            @SerializedName("error_code") var errorCode: Int = 0,
            @SerializedName("description") var description: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 954058946577234595L
        }
    }

    /**
     * A price in two forms: amount as text and amountInCents as an integer. BreakdownPrice.toPrice
     * fills both from the same Double.
     */
    data class Price(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("amountInCents")
        var amountInCents: Int = 0
    ) : Serializable {

        /**
         * Builds an org.json object with the keys amount, currency and amountInCents.
         * JSONObject.put with a null value removes that key, so a Price with a null currency
         * yields an object holding only amount and amountInCents. A JSONException is logged, and
         * the object is returned with whatever was put before the exception.
         */
        fun toJSON(): JSONObject {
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

    /**
     * The body of a failed request: status code (0 when absent), description and the list of
     * errors.
     */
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

    /**
     * One seat attribute: a raw label, a value and a type. The raw label is private and is read
     * only through label, which maps it to a localizable Label.
     */
    data class SeatAttributes(
        @SerializedName("label")
        private val labelString: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("type")
        var type: String? = null,
    ) : Serializable {

        /**
         * A seat-attribute label. Specified labels carry a string resource, and Unspecified keeps
         * the server's text.
         */
        sealed class Label {
            /**
             * Returns the localized string for a Specified label and the raw text for an
             * Unspecified one, so every label has something to show.
             */
            fun toText(
                resources: Resources
            ) = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }

            /**
             * Each subclass fixes the resource that toText resolves.
             */
            sealed class Specified(
                val stringRes: Int
            ) : Label()

            /**
             * Each object below pairs one upper-case label text, matched in label, with its string
             * resource.
             */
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
         * Exact, case-sensitive match on the raw label. "ENTRANCE" gives Label.Entrance, while
         * "entrance" or any unknown text gives Label.Unspecified with that text. A missing label
         * gives null. A new Unspecified is built on every read.
         */
        val label: Label?
            get() = when (labelString) {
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

    /**
     * A more_actions entry with a type, a URL and a button label. EventTicket declares a different
     * nested TicketAction with the same simple name, and inside EventTicket's body that name
     * refers to the nested class.
     */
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

    /**
     * A label and a suppress flag, read from the section, row and seat override blocks. This is a
     * plain class, not a data class, so equals and hashCode compare identity.
     */
    class SuppressedLabel(
        @SerializedName("label")
        val mValue: String?,
        @SerializedName("suppress")
        val mSuppressed: Boolean?
    ) : Serializable


    /**
     * An installment plan with display strings read from JSON. The display fields are private and
     * are read through getters that turn null into an empty string, or into 0 for the number of
     * payments. managementURL stays nullable.
     */
    class InstallmentPlan(
        @SerializedName("monthly_price_display")
        private val monthlyPriceDisplay: String? = null,
        @SerializedName("number_of_payments")
        private val numberOfPayments: Int? = null,
        @SerializedName("apr_display")
        private val aprDisplay: String? = null,
        @SerializedName("down_payment_display")
        private val downPaymentDisplay: String? = null,
        @SerializedName("finance_fee_display")
        private val financeFeeDisplay: String? = null,
        @SerializedName("total_price_display")
        private val totalPriceDisplay: String? = null,
        @SerializedName("future_payment_date")
        private val futurePaymentDate: String? = null,
        // The plan's management page (the ticket's installments link and dispute case page).
        @SerializedName("management_url")
        val managementURL: String? = null,
    ) : Serializable {
        fun getMonthlyPriceDisplay() = monthlyPriceDisplay ?: ""

        fun getNumberOfPayments() = numberOfPayments ?: 0

        fun getAprDisplay() = aprDisplay ?: ""

        fun getDownPaymentDisplay() = downPaymentDisplay ?: ""

        /**
         * Reads total_price_display.
         */
        fun getFutureTotalDisplay() = totalPriceDisplay ?: ""

        fun getFinanceFeeDisplay() = financeFeeDisplay ?: ""

        fun getFuturePaymentDate() = futurePaymentDate ?: ""

    }

    class EventTicket internal constructor(
        @SerializedName("event_id")
        var mEventId: String? = null,
        @SerializedName("unique_id")
        var mUniqueId: String? = null,
        @SerializedName("disco_event_id")
        var mDiscoEventId: String? = null,
        @SerializedName("ticket_id")
        var mTicketId: String? = null,
        @SerializedName("seat_label")
        var mSeatLabel: String? = null,
        @SerializedName("more_actions")
        var mTicketActions: List<TicketAction>? = null,
        @SerializedName("added_values")
        var addedValues: List<AddedValue>? = null,
        @SerializedName("seat_type")
        var mSeatType: String? = null,
        @SerializedName("general_admission")
        var mGeneralAdmission: Boolean = false,
        @SerializedName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = null,
        @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = null,
        @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = null,
        @SerializedName("seat_increment")
        var mSeatIncrement: Int = 0,
        @SerializedName("section_label")
        var mSectionLabel: String? = null,
        @SerializedName("row_label")
        var mRowLabel: String? = null,
        @SerializedName("ticket_type")
        private val ticketTypeString: String? = null,
        @SerializedName("ticket_type_description")
        var mTicketTypeDescription: String? = null,
        @SerializedName("order_status")
        var mOrderStatus: String? = null,
        @SerializedName("transfer_status")
        var mTransferStatus: String? = null,
        @SerializedName("posting_status")
        var mPostingStatus: String? = null,
        @SerializedName("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null,
        @SerializedName("event_name")
        var mEventName: String? = null,
        @SerializedName("seat_transfer_id")
        var mSeatTransferId: String? = null,
        @SerializedName("seat_posting_id")
        var mSeatPostingId: String? = null,
        @SerializedName("posting_id")
        var mPostingId: String? = null,
        @SerializedName("purchase_date")
        var mPurchaseDate: String? = null,
        @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String? = null,
        @SerializedName("print_status")
        var mPrintStatus: String? = null,
        @SerializedName("print_eligibility")
        var mPrintEligibility: String? = null,
        @SerializedName("order_source")
        var mOrderSource: String? = null,
        @SerializedName("is_host_ticket")
        var mIsHostTicket: Boolean = false,
        @SerializedName("order_id")
        var mOrderId: String? = null,
        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerializedName("param_ref")
        var mRefOrderId: String? = null,
        @SerializedName("terms_and_conditions")
        var mTerms: String? = null,
        @SerializedName("host_branding")
        var mHostBranding: HostBranding? = null,
        @SerializedName("delivery_service_type")
        var mDeliveryServiceType: String? = null,
        @SerializedName("third_party_resale")
        var mThirdPartyResale: Boolean = false,
        @SerializedName("posting")
        internal var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @SerializedName("transfer")
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @SerializedName("transfer_id")
        var mTransferId: String? = null,
        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @SerializedName("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>? = null,
        @SerializedName("fan_info")
        var mFanInfo: FanInfo? = null,
        @SerializedName("entry_gate")
        var mEntryGate: String? = null,
        @SerializedName("delivery")
        var mDelivery: Delivery? = null,
        @SerializedName("ticket_price")
        var mTicketPrice: Float = 0f,
        @SerializedName("ticket_price_breakdown")
        var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
        @SerializedName("render_status")
        var mRenderStatus: String? = null,
        @SerializedName("event_code")
        var mEventCode: String? = null,
        @SerializedName("ticket_description")
        private var ticketDescription: String? = null,
        @SerializedName("ticket_text_lines")
        var mTicketLines: List<String>? = null,
        @SerializedName("seat_from")
        var mThirdPartySeatFrom: String? = null,
        @SerializedName("seat_thru")
        var mThirdPartySeatThru: String? = null,
        @SerializedName("seat_qty")
        var mThirdPartySeatQty: Int = 0,
        @SerializedName("orders_api")
        var mOrdersApi: Boolean = false,
        @SerializedName("vip_color")
        private val vipColor: String? = null,
        @SerializedName("vip_text")
        private var vipText: String? = null,
        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String? = null,
        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false,
        @SerializedName("host_v3_branding")
        var hostv3Branding: HostV3Branding? = null,
        @SerializedName("more_actions_status")
        var moreActionsStatus: String? = null,
        @SerializedName("exchange_status")
        var exchangeStatus: String? = null,
        @SerializedName("ticket_status")
        private var ticketStatus: String? = null,
        @SerializedName("display_order_id")
        private var displayOrderId: String? = null,
        @SerializedName("seat_index")
        private var seatIndex: String? = null,
        @SerializedName("product_type")
        private var productType: String? = null,
        @SerializedName("ticket_source")
        var source: EventSource? = null,
        @SerializedName("is_attended")
        var isAttended: Boolean = false,
        @SerializedName("is_global")
        private var isGlobal: Boolean = false,

        var mIsPastEvent: Boolean = false,
        var mEventImageLink: String? = null,
        var mEventDescription: String? = null,
        var mArtistId: String? = null,
        var mArtistName: String? = null,
        var mTransferSentCount: Int = 0,
        var mTransferClaimedCount: Int = 0,
        var mTransferDate: String? = null,
        var mResaleListedCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mMaxPrice: Int = 0,
        var mMinPrice: Int = 0,
        var mBundledSeatLabelList: List<String> = ArrayList(),
        var mCurrency: String? = null,
        private var isPresenceEnabledTicket: Boolean = false,
        var isVoidedOrder: Boolean = false,
        private var isFakeTicket: Boolean = false,
        private var voidedOrderIds: List<String> = ArrayList(),
        var mEventDate: TmxEventListResponseBody.EventDate? = null,
        var mEventDateTimeDescription: String? = null,
        private var refEventId: String? = null,
        var mVenue: String? = null,
        var mVenueDetails: String? = null,
        private var memberIdFilter: String? = null,
        var mSeatId: String? = null,
        var mIsF2FExchangeEnabled: Boolean = false,
        var priceCodes: List<String>? = null,
        var mStreamingEvent: Boolean = false,
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        var mUseTmtt: Boolean = false,
        val orderToken: String? = null,
        private var assign: AssignSecureTicket? = null,
        private var assignStatus: String? = null,
        private val isIdentityEntry: Boolean = false,
        private val identityEntryInfoUrl: String? = null,
        private var priceCode: TicketsModuleDelegate.PriceCode? = null,
        private val orderUpgradeEligibility: String? = null,
        val installmentPlan: InstallmentPlan? = null,
        val ticketSellManageListingsOverrideURL: String? = null

    ) : Serializable, EventTicketAssign {
        // The JvmName makes Java callers see getPostingPolicyTickets instead of
        // getMPostingPolicyTickets. The field is declared in the body, so hashCode and toString
        // leave it out.
        @get:JvmName("getPostingPolicyTickets")
        var mPostingPolicyTickets: ArrayList<PostingPolicyBody> = ArrayList()

        // The wallet pass JWT for all of the order's tickets, set by the fetchers after a fetch.
        var mCombinedJwt: String? = null

        // A product (not a seat) sold with the order is transferred by its product id and SKU.
        @SerializedName("product_id")
        var productId: String? = null
        // Like the other body fields here, this field is left out of hashCode and toString.
        @SerializedName("variant_sku")
        var variantSKU: String? = null
        // The member administers the ticket's group (assigns it to the group's members).
        @SerializedName("group_admin")
        var groupAdmin: Boolean = false
        // The account groups the ticket belongs to (the CMS modules' audience rules read them).
        @SerializedName("account_groups")
        var accountGroups: List<String>? = null
        // A will-call delivery (the tickets are picked up at the venue).
        val isSuperbowl: Boolean
            get() = mDelivery?.mType.equals("WILLCALL")
        // Case-insensitive match of productType against "PRODUCT"; a null productType gives false.
        // setProductType can change the answer after parsing.
        val isProductItem: Boolean
            get() = productType.equals(PRODUCT_TYPE_PRODUCT, ignoreCase = true)

        // A titled action with a message and a body. Each setter replaces the stored value and
        // returns the same instance, so calls can be chained.
        class TicketAction(
            @SerializedName("action_type")
            private var mActionTitle: String?,
            @SerializedName("action_text")
            private var mActionMessage: String?,
            @SerializedName("action_value")
            private var mActionBody: String?
        ) : Serializable {
            fun getActionTitle(): String? {
                return mActionTitle
            }

            fun getActionMessage(): String? {
                return mActionMessage
            }

            fun getActionBody(): String? {
                return mActionBody
            }

            fun setActionTitle(title: String): TicketAction {
                mActionTitle = title
                return this
            }

            fun setActionMessage(message: String): TicketAction {
                mActionMessage = message
                return this
            }

            fun setActionBody(body: String): TicketAction {
                mActionBody = body
                return this
            }
        }

        // EventTicketAssign's view of the assign status: the raw text, or an empty string when it
        // is absent. It is not mapped to the AssignStatus enum here.
        override fun getAssignStatus(): String {
            return assignStatus ?: ""
        }

        // Replaces the assign data. assign takes part in hashCode, so the ticket's hash changes
        // with it.
        fun setAssign(assign: AssignSecureTicket?) {
            this.assign = assign
        }

        override fun getAssign(): AssignSecureTicket? {
            return this.assign
        }

        // The identity-entry flag; isIdentityEntry() further down returns the same field.
        fun getIsIdentityEntry(): Boolean {
            return isIdentityEntry
        }

        // An empty string when no info URL was given.
        fun getIdentityEntryInfoUrl(): String {
            return identityEntryInfoUrl ?: ""
        }

        fun getIsMfaOnViewBarcodeEnabled(): Boolean {
            return isMfaOnViewBarcodeEnabled
        }

        // Returns the stored price code as it is; the let only passes the value through.
        fun getPriceCode(): TicketsModuleDelegate.PriceCode? {
            return priceCode?.let { priceCode }
        }

        fun setPriceCode(priceCode: TicketsModuleDelegate.PriceCode?) {
            this.priceCode = priceCode
        }

        // Normalizes the stored code through PriceCode.getPriceCode and falls back to
        // PriceCode.getDefaultValue when that gives null.
        fun getSanitizedPriceCode(): TicketsModuleDelegate.PriceCode? {
            return TicketsModuleDelegate.PriceCode.getPriceCode(priceCode)
                ?: TicketsModuleDelegate.PriceCode.getDefaultValue()
        }

        fun getOrdersApi(): Boolean {
            return mOrdersApi
        }

        // Cuts the event id at its first ';', or at its first '/' when there is no ';'. Example:
        // "ab;c/d" gives "ab" and "ab/cd" gives "ab". "a/b;c" gives "a/b", because ';' is looked
        // for first. A missing id gives an empty string.
        fun getSanitizedEventId(): String {
            mEventId?.run {
                var index = indexOf(";")
                index = if (index != -1) index else indexOf("/")
                return if (index == -1) this else substring(0, index)
            }
            return ""
        }

        // Cuts the disco event id at its first '?', or at its first '/' when there is no '?'. A
        // null or empty disco id falls back to getSanitizedEventId. Example: "d1?x=2" gives "d1"
        // and "d1/p" gives "d1"; an empty disco id with event id "e1;z" gives "e1".
        fun getSanitizedDiscoEventId(): String {
            mDiscoEventId?.let { discoEventId ->
                if (discoEventId.isEmpty()) {
                    return getSanitizedEventId()
                }
                var index = discoEventId.indexOf("?")
                index = if (index != -1) index else discoEventId.indexOf("/")
                return if (index == -1) discoEventId else discoEventId.substring(0, index)
            }
            return getSanitizedEventId()
        }

        // Global tickets get their unique id passed through Utils.encryptUUID, and other tickets
        // get Utils.getEmptyString(). setGlobal changes which branch runs.
        fun getSanitizedUUID(): String {
            return if (isGlobal()) {
                Utils.encryptUUID(mUniqueId)
            } else {
                Utils.getEmptyString()
            }
        }

        // Passes the encoded order id, empty when absent, to Utils.extractNIDOrderId.
        fun getNidsOrderId(): String {
            val mEncodedOrderId = getEncodedOrderId()
            return Utils.extractNIDOrderId(mEncodedOrderId)
        }

        // Keeps the text before the first '_' and lowercases it with Kotlin's locale-independent
        // lowercase(). Example: "ABC_DEF" gives "abc", "ABC" gives "abc", and "_X" gives an empty
        // string. A missing value gives Utils.getEmptyString().
        fun getSanitizedDeliveryServiceType(): String {
            mDeliveryServiceType?.run {
                val index = indexOf("_")
                return if (index != -1) {
                    substring(0, index).lowercase()
                } else {
                    return lowercase()
                }
            }
            return Utils.getEmptyString()
        }

        fun getTicketId(): String? {
            return mTicketId
        }

        // A missing label and the literal text "null", in any case, both read as an empty string.
        fun getSeatLabel(): String {
            return if ("null".equals(mSeatLabel, ignoreCase = true)) {
                ""
            } else mSeatLabel ?: ""
        }

        // Seat label as a number, or 0 when it is missing or not numeric (seat selection sorts by it)
        val ticketSeatNumber: Int
            get() = mSeatLabel?.toIntOrNull() ?: 0

        // Replaces a missing list with a new empty one and stores it, so later reads return that
        // same list. This also changes hashCode: a null list adds 0, while an empty list adds its
        // list hash of 1.
        fun getTicketActions(): List<TicketAction>? {
            if (mTicketActions == null) {
                mTicketActions = ArrayList()
            }
            return mTicketActions
        }

        // Uses the same lazy replacement as getTicketActions, but with a non-null return type.
        fun getSanitizedTicketActions(): List<TicketAction> {
            if (mTicketActions == null) {
                mTicketActions = ArrayList()
            }
            return mTicketActions ?: ArrayList()
        }

        // "GA" is general admission and "RANGE" a seat range; any other seat type is reserved.
        val seatType: SeatType
            get() = when {
                // Case-insensitive, so "ga" and "Ga" also map to GeneralAdmission. isSeatTypeGA
                // below compares case-sensitively and is false for them.
                SEAT_TYPE_GA.equals(mSeatType, ignoreCase = true) -> SeatType.GeneralAdmission
                SEAT_TYPE_RANGE.equals(mSeatType, ignoreCase = true) -> SeatType.Range
                else -> SeatType.Reserved
            }

        // Reads the general_admission flag, which is separate from seat_type; getNumSeats branches
        // on this flag.
        fun isGeneralAdmission(): Boolean {
            return mGeneralAdmission
        }

        // Null when no section override block was sent; the row and seat overrides below behave
        // the same way.
        fun getSectionLabelOverride(): SuppressedLabel? {
            return mSectionLabelOverride
        }

        fun getRowLabelOverride(): SuppressedLabel? {
            return mRowLabelOverride
        }

        fun getSeatLabelOverride(): SuppressedLabel? {
            return mSeatLabelOverride
        }

        // 0 when seat_increment is absent.
        fun getSeatIncrement(): Int {
            return mSeatIncrement
        }

        // The literal text "null", in any case, reads as empty. Unlike getSeatLabel, a missing
        // label stays null.
        fun getSectionLabel(): String? {
            return if ("null".equals(mSectionLabel, ignoreCase = true)) {
                ""
            } else mSectionLabel
        }

        // Follows the same rule as getSectionLabel, for the row label.
        fun getRowLabel(): String? {
            return if ("null".equals(mRowLabel, ignoreCase = true)) {
                ""
            } else mRowLabel
        }

        // True only when the section and row labels are both present and each is at most 22
        // characters long. The raw fields are checked, so the text "null" counts as 4 characters.
        // Example: a 22-character section with a 5-character row gives true; a 23-character
        // section gives false.
        fun hasColorCoding(): Boolean {
            if (mSectionLabel != null && mRowLabel != null) {
                if (mSectionLabel!!.length < 23 && mRowLabel!!.length < 23) {
                    return true
                }
                return false
            }
            return false
        }

        // For general admission, returns the seat increment as text, so 4 gives "4"; otherwise
        // returns Utils.getEmptyString().
        fun getNumSeats(): String {
            return if (mGeneralAdmission) {
                getSeatIncrement().toString()
            } else Utils.getEmptyString()
        }

        // The raw ticket_type text, or Utils.getEmptyString() when it is absent.
        fun getTicketTypeString(): String? {
            return ticketTypeString?.let { ticketTypeString } ?: Utils.getEmptyString()
        }

        // The raw ticket_type string mapped as mTicketType maps it.
        fun getTicketType(): TicketType? {
            return mTicketType
        }

        fun getTicketTypeDescription(): String? {
            return mTicketTypeDescription
        }

        // The raw order_status. The two-argument overload adds the event check and the refunded
        // mapping.
        fun getOrderStatus(): String? {
            return mOrderStatus
        }

        // Reports the order status for one event. A discoEventId that differs, ignoring case, from
        // getSanitizedDiscoEventId gives an empty string. With isTesla set, a "refunded" status in
        // any case reads as STATUS_COMPLETED; otherwise the raw status is returned. Example: same
        // event, isTesla true and status "Refunded" give "COMPLETED", while isTesla false gives
        // "Refunded".
        fun getOrderStatus(discoEventId: String, isTesla: Boolean): String? {
            if (!discoEventId.equals(getSanitizedDiscoEventId(), ignoreCase = true)) {
                return ""
            }
            if (isTesla && "refunded".equals(mOrderStatus, ignoreCase = true)) {
                return STATUS_COMPLETED
            }
            return mOrderStatus
        }

        // The raw transfer_status mapped ignoring case; a missing or unknown value gives null.
        val transferStatus: TransferStatus?
            get() = TransferStatus.values().firstOrNull { it.name.equals(mTransferStatus, ignoreCase = true) }

        // The raw posting_status mapped ignoring case; a missing or unknown value gives null.
        val postingStatus: PostingStatus?
            get() = PostingStatus.values().firstOrNull { it.name.equals(mPostingStatus, ignoreCase = true) }

        // Null when the server sent no override URL.
        fun getSellButtonOverrideURL(): String? {
            return sellButtonOverrideURL
        }

        fun getEventName(): String? {
            return mEventName
        }

        // Replaces the parsed event name, which also changes the hash.
        fun setEventName(eventName: String?) {
            this.mEventName = eventName
        }

        fun getSeatTransferId(): String? {
            return mSeatTransferId
        }

        fun getSeatPostingId(): String? {
            return mSeatPostingId
        }

        fun getPostingId(): String? {
            return mPostingId
        }

        // setOrderSource stores the raw order_source string.
        fun setOrderSource(orderSource: String?) {
            this.mOrderSource = orderSource
        }

        // The parsed is_host_ticket flag, unless setHostTicket has replaced it.
        fun isHostTicket(): Boolean {
            return mIsHostTicket
        }

        fun setHostTicket(isHostTicket: Boolean) {
            mIsHostTicket = isHostTicket
        }

        fun getOrderId(): String? {
            return mOrderId
        }

        // An empty string when the encoded order id is absent; getNidsOrderId passes this value
        // on.
        fun getEncodedOrderId(): String {
            return mEncodedOrderId ?: ""
        }

        // TextUtils.isEmpty treats null and "" alike, and both give the fixed default color text.
        // Any other value is returned raw, with or without a leading '#'; getVipColor, by
        // contrast, adds one.
        fun getColorCode(): String {
            return if (TextUtils.isEmpty(vipColor)) {
                "#33D19E"
            } else vipColor ?: ""
        }

        // The raw vip text, which may be the literal "null"; getSanitizedVipTextUSB clears that
        // case.
        fun getVipText(): String? {
            return vipText
        }

        // A missing vip text and the literal text "null", in any case, give an empty string; any
        // other text is returned unchanged.
        fun getSanitizedVipTextUSB(): String {
            vipText?.let {
                return if ("null".equals(vipText, ignoreCase = true)) {
                    ""
                } else
                    vipText ?: ""
            }
            return ""
        }

        fun getRefOrderId(): String? {
            return mRefOrderId
        }

        fun getTerms(): String {
            return mTerms ?: ""
        }

        // The raw upgrade eligibility text, or an empty string; isOrderEligibleForUpgrade reads
        // the same field.
        fun getOrderUpgradeEligibility(): String {
            return orderUpgradeEligibility ?: ""
        }

        fun getHostBranding(): HostBranding? {
            return mHostBranding
        }

        // The raw delivery_service_type; getSanitizedDeliveryServiceType derives the lowercased
        // prefix from it.
        fun getDeliveryServiceType(): String? {
            return mDeliveryServiceType
        }

        fun isThirdPartyResale(): Boolean {
            return mThirdPartyResale
        }

        // Internal, like mPosting itself, so only code in this module reads or replaces the
        // posting.
        internal fun getPosting(): TmxPostingDetailsResponseBody.TmxPostingItem? {
            return mPosting
        }

        internal fun setPosting(posting: TmxPostingDetailsResponseBody.TmxPostingItem?) {
            mPosting = posting
        }

        fun getTransfer(): TmxTransferDetailsResponseBody.TmxTransferDetailItem? {
            return mTransfer
        }

        fun getTransferId(): String? {
            return mTransferId
        }

        fun getRecipient(): TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? {
            return recipient
        }

        // Replaces the transfer block, which takes part in hashCode.
        fun setTransfer(transfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?) {
            mTransfer = transfer
        }

        // May be null; getSanitizedSeatAttributes gives an empty list instead.
        fun getSeatAttributes(): List<SeatAttributes>? {
            return mSeatAttributes
        }

        // An empty list when seat_attributes is absent. Unlike getTicketActions, this getter does
        // not store the empty list.
        fun getSanitizedSeatAttributes(): List<SeatAttributes> {
            return mSeatAttributes ?: ArrayList()
        }

        fun getFanInfo(): FanInfo? {
            return mFanInfo
        }

        // Empty when the entry gate is absent; setEntryGate stores only non-null values.
        fun getEntryGate(): String {
            return mEntryGate ?: ""
        }

        fun setEntryGate(entryGate: String) {
            this.mEntryGate = entryGate
        }

        // The argument must not be null, because the !! throws a NullPointerException for null.
        // true hides the delivery and returns null; false returns the stored delivery, which may
        // itself be null.
        fun getSecureDelivery(attrIsCarfaxEnabled: Boolean?): Delivery? {
            return if (attrIsCarfaxEnabled!!) {
                null
            } else mDelivery
        }

        // The stored delivery block. barcode, barcodeUrl, hasSecureToken,
        // isDeviceKeyBindingRequired and the delivery-date logic all read through it.
        val delivery: Delivery?
            get() = mDelivery

        // The raw event id, without the cut that getSanitizedEventId applies;
        // getTicketIdsWithSameEventId matches on this value.
        val eventId: String?
            get() = mEventId

        // The raw disco event id; getSanitizedDiscoEventId cuts it and falls back when it is
        // empty.
        val discoEventId: String?
            get() = mDiscoEventId

        // Null when there is no delivery or the delivery has no barcode; setBarcode creates the
        // delivery on demand.
        val barcode: String?
            get() = delivery?.mBarcode

        // Null without a delivery; setBarcodeUrl creates one on demand.
        val barcodeUrl: String?
            get() = delivery?.mBarcodeUrl

        // The venue's address line, copied from the event like the other event fields.
        var streetCityRegionPostalCode: String? = null

        // The seat label as the ticket's seat texts show it.
        val seatInfoLabel: String?
            get() = mSeatLabel

        // Tickets of a third-party source (resale marketplaces, primary partners and agents).
        val isThirdPartyType: Boolean
            get() = source == EventSource.THIRD_PARTY || source == EventSource.THIRD_PARTY_PRIMARY ||
                source == EventSource.THIRD_PARTY_AGENT

        // Exact, case-sensitive comparison with "GA", used by toPostingPolicyBody; seatType does
        // the case-insensitive mapping.
        val isSeatTypeGA: Boolean
            get() = mSeatType == SEAT_TYPE_GA

        // A delivery that asks for a device key binding; false without a delivery.
        fun isDeviceKeyBindingRequired(): Boolean = delivery?.deviceKeyBindingRequired == true

        // Exact, case-sensitive mapping of ticket_type: "VIP" gives Vip, but "vip" or any unknown
        // text gives Unspecified with that text, and null gives null. The mapping is evaluated on
        // every read.
        val mTicketType: TicketType?
            get() = when (ticketTypeString) {
                "UPSELL" -> TicketType.Upsell
                "MEMBERSHIP" -> TicketType.Membership
                "VIP" -> TicketType.Vip
                "SEASON_TICKET" -> TicketType.SeasonTicket
                "UNKNOWN" -> TicketType.Unknown
                "ALLOCATED_TICKET" -> TicketType.AllocatedTicket
                "EVENT_TICKET" -> TicketType.EventTicket
                "RESERVED" -> TicketType.Reserved
                null -> null
                else -> TicketType.Unspecified(ticketTypeString)
            }

        // transferStatus matches these constants by name, ignoring case, so a status text with no
        // constant here maps to null.
        enum class TransferStatus { AVAILABLE, NOT_AVAILABLE, INELIGIBLE, PENDING, COMPLETE }

        // postingStatus matches these the same way, so the constant names must match the
        // posting_status texts.
        enum class PostingStatus { AVAILABLE, NOT_AVAILABLE, POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED, PENDING_SOLD, SOLD }

        enum class AssignStatus { AVAILABLE, NOT_AVAILABLE }

        // The values that seatType returns.
        enum class SeatType { GeneralAdmission, Range, Reserved }

        // Domain form of ticket_type. The known kinds are singletons, and Unspecified keeps
        // unknown text, so an unlisted type still has a text to show through toText.
        sealed class TicketType : Serializable {
            /**
             * Each data object gets a toString that is its own name.
             */
            data object Upsell : TicketType()
            data object Membership : TicketType()
            data object Vip : TicketType()
            data object SeasonTicket : TicketType()
            data object Unknown : TicketType()
            data object AllocatedTicket : TicketType()
            data object EventTicket : TicketType()
            data object Reserved : TicketType()
            /**
             * Unknown ticket_type text, kept as sent.
             */
            data class Unspecified(val text: String) : TicketType()

            /** The localized name of a known type; Unspecified returns the wire text as is. */
            fun toText(resources: Resources): String = when (this) {
                /**
                 * Each known type reads its own string resource, so the wording follows the app's
                 * localized resources.
                 */
                Upsell -> resources.getString(R.string.tickets_event_ticket_ticket_type_upsell)
                Membership -> resources.getString(R.string.tickets_event_ticket_ticket_type_membership)
                Vip -> resources.getString(R.string.tickets_event_ticket_ticket_type_vip)
                SeasonTicket -> resources.getString(R.string.tickets_event_ticket_ticket_type_season_ticket)
                Unknown -> resources.getString(R.string.tickets_event_ticket_ticket_type_unknown)
                AllocatedTicket -> resources.getString(R.string.tickets_event_ticket_ticket_type_allocated_ticket)
                EventTicket -> resources.getString(R.string.tickets_event_ticket_ticket_type_event_ticket)
                Reserved -> resources.getString(R.string.tickets_event_ticket_ticket_type_reserved)
                is Unspecified -> text
            }
        }

        // Values for a posting policy, copied from one ticket by toPostingPolicyBody.
        data class PostingPolicyBody(
            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmision: Boolean,
            val originalFaceValue: Price?
        ) : Serializable

        // Fallback used when the response has no delivery block: an empty delivery (every field
        // null).
        fun getSanitizedDelivery(): Delivery {
            // Returns the stored delivery or a new empty one. The new one is not stored, so
            // changes made to it are lost, and each call on a ticket without a delivery gets a
            // fresh object. Only the barcode setters store a delivery they create.
            return if (mDelivery != null) {
                mDelivery!!
            } else {
                Delivery()
            }
        }

        // 0 when ticket_price is absent.
        fun getTicketPrice(): Float {
            return mTicketPrice
        }

        fun getTicketPriceBreakdown(): List<BreakdownPrice>? {
            return mTicketPriceBreakdown
        }

        // An empty list when the breakdown is absent; the list is not stored.
        fun getSanitizedTicketPriceBreakdown(): List<BreakdownPrice> {
            return mTicketPriceBreakdown ?: ArrayList()
        }

        // Empty when render_status is absent; isInDelayedStatus reads the raw field rather than
        // this getter.
        fun getRenderStatus(): String {
            return mRenderStatus ?: ""
        }

        // The raw event code or an empty string; getSanitizedEventCode derives the marked form.
        fun getEventCode(): String {
            return mEventCode ?: ""
        }

        // Removes every '_' and appends "§EC"; an empty or missing code gives an empty string.
        // Example: "AB_1_2" gives "AB12§EC".
        fun getSanitizedEventCode(): String {
            mEventCode?.apply {
                return if (isNotEmpty()) replace("_", "") + "§EC" else ""
            }
            return ""
        }

        fun getTicketDescription(): String? {
            return ticketDescription
        }

        // Uses the same lazy replacement as getTicketActions: a missing list is replaced by a
        // stored empty one, which changes hashCode.
        fun getTicketLines(): List<String>? {
            if (mTicketLines == null) {
                mTicketLines = ArrayList()
            }
            return mTicketLines
        }

        fun getSanitizedTicketLines(): List<String> {
            if (mTicketLines == null) {
                mTicketLines = ArrayList()
            }
            return mTicketLines ?: ArrayList()
        }

        // Empty when seat_from is absent; getThirdPartySeatThru does the same for seat_thru.
        fun getThirdPartySeatFrom(): String {
            return mThirdPartySeatFrom ?: ""
        }

        fun getThirdPartySeatThru(): String {
            return mThirdPartySeatThru ?: ""
        }

        // 0 when seat_qty is absent.
        fun getThirdPartySeatQty(): Int {
            return mThirdPartySeatQty
        }

        // Changes isProductItem's answer and the hash.
        fun setProductType(productType: String) {
            this.productType = productType
        }

        fun getIsPastEvent(): Boolean {
            return mIsPastEvent
        }

        // Overrides the stored past-event flag, which also takes part in hashCode.
        fun setIsPastEvent(isPastEvent: Boolean) {
            mIsPastEvent = isPastEvent
        }

        // Reads isAttended, which is also a public var that setIsAttended writes.
        fun getAttended(): Boolean {
            return isAttended
        }

        fun setIsAttended(isAttended: Boolean) {
            this.isAttended = isAttended
        }

        // Empty when display_order_id is absent; otherwise the raw text.
        fun getDisplayOrderId(): String {
            return if (displayOrderId == null) Utils.getEmptyString() else displayOrderId ?: ""
        }

        fun getSeatIndex(): String? {
            return "null".equals(seatIndex, ignoreCase = true)
                .ternary(Utils.getEmptyString()) { seatIndex ?: "" }
        }

        // True when the ticket carries at least one voided order id.
        fun getIsMultiOrder(): Boolean {
            return voidedOrderIds.isNotEmpty()
        }

        // Returns ticketSellManageListingsOverrideURL.
        fun getMultiFlowUrl(): String? {
            return ticketSellManageListingsOverrideURL
        }

        fun isGlobal(): Boolean {
            return isGlobal
        }

        // Changes which branch getSanitizedUUID runs.
        fun setGlobal(isGlobal: Boolean) {
            this.isGlobal = isGlobal
        }

        // Way-finding colors from host_v3_branding: background, foreground and label, each with an
        // active and a voided color text.
        data class HostV3Branding(
            @SerializedName("wayFinding")
            var wayFinding: WayFinding? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -6265672225543930216L
            }

            data class WayFinding(
                @SerializedName("colors")
                var colors: Colors? = null
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -6265672225543930215L
                }

                /**
                 * Inside Colors, the name Color means the nested data class below, not
                 * android.graphics.Color, because the nested class is the nearer scope.
                 */
                data class Colors(
                    @SerializedName("background")
                    var background: Color? = null,
                    @SerializedName("foreground")
                    var foreground: Color? = null,
                    @SerializedName("label")
                    var label: Color? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -6265672225543930214L
                    }

                    data class Color(
                        @SerializedName("active")
                        var active: String? = null,
                        @SerializedName("voided")
                        var voided: String? = null
                    ) : Serializable {
                        companion object {
                            private const val serialVersionUID = -6265672225543930213L
                        }
                    }
                }
            }
        }

        // One added value on the ticket: label, type, barcode, description, amount as text and a
        // currency symbol.
        data class AddedValue(
            @SerializedName("label")
            var label: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("barcode")
            var barcode: String? = null,
            @SerializedName("description")
            var description: String? = null,
            @SerializedName("amount")
            var amount: String? = null,
            @SerializedName("currency_symbol")
            var symbol: String? = null
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -6265672225543930209L
            }
        }

        /**
         * GIVEN a [eventId] and a [tickets], WHEN this method is called, THEN it returns the corresponding ticket ids.
         */
        companion object {
            /**
             * Seat-type and product-type texts compared against the raw fields. SEAT_TYPE_GA is
             * compared ignoring case by seatType but exactly by isSeatTypeGA.
             */
            private const val SEAT_TYPE_GA = "GA"
            private const val PRODUCT_TYPE_PRODUCT = "PRODUCT"
            private const val SEAT_TYPE_RANGE = "RANGE"

            // The order status a refunded order of a Tesla event is reported with.
            const val STATUS_COMPLETED = "COMPLETED"

            /**
             * Keeps the tickets whose raw eventId equals the given id ignoring case, then drops
             * the tickets without a ticket id. A null list gives an empty list, and a null eventId
             * matches only tickets whose eventId is also null. Example: tickets with event ids
             * "E1" and "e1" both match "E1".
             */
            @JvmStatic
            fun getTicketIdsWithSameEventId(eventId: String?, tickets: List<EventTicket>?): List<String> =
                tickets?.filter { it.eventId.equals(eventId, true) }?.mapNotNull { it.mTicketId } ?: emptyList()
        }

        // The color may come with or without a leading '#'.
        fun getVipColor(): Int? = when {
            // A missing or empty color gives null; text made only of spaces goes on to parsing.
            vipColor.isNullOrEmpty() -> null
            // Without '#', one is added before parsing, so "ff0000" is parsed as "#ff0000".
            // Color.parseColor throws on text it cannot read, and any exception here gives null. A
            // color name without '#', such as "red", becomes "#red" and therefore gives null.
            !vipColor.startsWith("#") -> try {
                Color.parseColor("#$vipColor")
            } catch (e: Exception) {
                null
            }
            else -> try {
                // Text that already starts with '#' is parsed as given.
                Color.parseColor(vipColor)
            } catch (e: Exception) {
                null
            }
        }

        // True only when there is a delivery with a non-empty secure token; the response-level
        // hasRotatingEntryTicket asks this of each ticket.
        fun hasSecureToken(): Boolean {
            return delivery?.secureToken?.isNotEmpty() == true
        }

        // Hashes every constructor field in declaration order, using the multiply-by-31 scheme;
        // null fields add 0 and Int fields are added directly. Body fields such as
        // mPostingPolicyTickets, mCombinedJwt, productId, variantSKU, groupAdmin, accountGroups
        // and streetCityRegionPostalCode are not included. Most fields are mutable, so the hash
        // changes after setters or the lazy list getters run; a ticket kept in a hash-based
        // collection must not be changed while it is there.
        override fun hashCode(): Int {
            var result = mEventId?.hashCode() ?: 0
            result = 31 * result + (mUniqueId?.hashCode() ?: 0)
            result = 31 * result + (mDiscoEventId?.hashCode() ?: 0)
            result = 31 * result + (mTicketId?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabel?.hashCode() ?: 0)
            result = 31 * result + (mTicketActions?.hashCode() ?: 0)
            result = 31 * result + (addedValues?.hashCode() ?: 0)
            result = 31 * result + (mSeatType?.hashCode() ?: 0)
            result = 31 * result + mGeneralAdmission.hashCode()
            // SuppressedLabel is a plain class, so the three override labels hash by identity.
            result = 31 * result + (mSectionLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mRowLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabelOverride?.hashCode() ?: 0)
            result = 31 * result + mSeatIncrement
            result = 31 * result + (mSectionLabel?.hashCode() ?: 0)
            result = 31 * result + (mRowLabel?.hashCode() ?: 0)
            result = 31 * result + (ticketTypeString?.hashCode() ?: 0)
            result = 31 * result + (mTicketTypeDescription?.hashCode() ?: 0)
            result = 31 * result + (mOrderStatus?.hashCode() ?: 0)
            result = 31 * result + (mTransferStatus?.hashCode() ?: 0)
            result = 31 * result + (mPostingStatus?.hashCode() ?: 0)
            result = 31 * result + (sellButtonOverrideURL?.hashCode() ?: 0)
            result = 31 * result + (mEventName?.hashCode() ?: 0)
            result = 31 * result + (mSeatTransferId?.hashCode() ?: 0)
            result = 31 * result + (mSeatPostingId?.hashCode() ?: 0)
            result = 31 * result + (mPostingId?.hashCode() ?: 0)
            result = 31 * result + (mPurchaseDate?.hashCode() ?: 0)
            result = 31 * result + (mOrderPurchaseDate?.hashCode() ?: 0)
            result = 31 * result + (mPrintStatus?.hashCode() ?: 0)
            result = 31 * result + (mPrintEligibility?.hashCode() ?: 0)
            result = 31 * result + (mOrderSource?.hashCode() ?: 0)
            result = 31 * result + mIsHostTicket.hashCode()
            result = 31 * result + (mOrderId?.hashCode() ?: 0)
            result = 31 * result + (mEncodedOrderId?.hashCode() ?: 0)
            result = 31 * result + (mRefOrderId?.hashCode() ?: 0)
            result = 31 * result + (mTerms?.hashCode() ?: 0)
            result = 31 * result + (mHostBranding?.hashCode() ?: 0)
            result = 31 * result + (mDeliveryServiceType?.hashCode() ?: 0)
            result = 31 * result + mThirdPartyResale.hashCode()
            result = 31 * result + (mPosting?.hashCode() ?: 0)
            result = 31 * result + (mTransfer?.hashCode() ?: 0)
            result = 31 * result + (mTransferId?.hashCode() ?: 0)
            result = 31 * result + (recipient?.hashCode() ?: 0)
            result = 31 * result + (mSeatAttributes?.hashCode() ?: 0)
            result = 31 * result + (mFanInfo?.hashCode() ?: 0)
            result = 31 * result + (mEntryGate?.hashCode() ?: 0)
            result = 31 * result + (mDelivery?.hashCode() ?: 0)
            result = 31 * result + mTicketPrice.hashCode()
            result = 31 * result + (mTicketPriceBreakdown?.hashCode() ?: 0)
            result = 31 * result + (mRenderStatus?.hashCode() ?: 0)
            result = 31 * result + (mEventCode?.hashCode() ?: 0)
            result = 31 * result + (ticketDescription?.hashCode() ?: 0)
            result = 31 * result + (mTicketLines?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartySeatFrom?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartySeatThru?.hashCode() ?: 0)
            result = 31 * result + mThirdPartySeatQty
            result = 31 * result + mOrdersApi.hashCode()
            result = 31 * result + (vipColor?.hashCode() ?: 0)
            result = 31 * result + (vipText?.hashCode() ?: 0)
            result = 31 * result + (eventCPRStatus?.hashCode() ?: 0)
            result = 31 * result + isMfaOnViewBarcodeEnabled.hashCode()
            result = 31 * result + (hostv3Branding?.hashCode() ?: 0)
            result = 31 * result + (moreActionsStatus?.hashCode() ?: 0)
            result = 31 * result + (exchangeStatus?.hashCode() ?: 0)
            result = 31 * result + (ticketStatus?.hashCode() ?: 0)
            result = 31 * result + (displayOrderId?.hashCode() ?: 0)
            result = 31 * result + (seatIndex?.hashCode() ?: 0)
            result = 31 * result + (productType?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + isAttended.hashCode()
            result = 31 * result + isGlobal.hashCode()
            result = 31 * result + mIsPastEvent.hashCode()
            result = 31 * result + (mEventImageLink?.hashCode() ?: 0)
            result = 31 * result + (mEventDescription?.hashCode() ?: 0)
            result = 31 * result + (mArtistId?.hashCode() ?: 0)
            result = 31 * result + (mArtistName?.hashCode() ?: 0)
            result = 31 * result + mTransferSentCount
            result = 31 * result + mTransferClaimedCount
            result = 31 * result + (mTransferDate?.hashCode() ?: 0)
            result = 31 * result + mResaleListedCount
            result = 31 * result + mResaleSoldCount
            result = 31 * result + mMaxPrice
            result = 31 * result + mMinPrice
            result = 31 * result + mBundledSeatLabelList.hashCode()
            result = 31 * result + (mCurrency?.hashCode() ?: 0)
            result = 31 * result + isPresenceEnabledTicket.hashCode()
            result = 31 * result + isVoidedOrder.hashCode()
            result = 31 * result + isFakeTicket.hashCode()
            result = 31 * result + voidedOrderIds.hashCode()
            result = 31 * result + (mEventDate?.hashCode() ?: 0)
            result = 31 * result + (mEventDateTimeDescription?.hashCode() ?: 0)
            result = 31 * result + (refEventId?.hashCode() ?: 0)
            result = 31 * result + (mVenue?.hashCode() ?: 0)
            result = 31 * result + (mVenueDetails?.hashCode() ?: 0)
            result = 31 * result + (memberIdFilter?.hashCode() ?: 0)
            result = 31 * result + (mSeatId?.hashCode() ?: 0)
            result = 31 * result + mIsF2FExchangeEnabled.hashCode()
            result = 31 * result + (priceCodes?.hashCode() ?: 0)
            result = 31 * result + mStreamingEvent.hashCode()
            result = 31 * result + (mPromoterBranding?.hashCode() ?: 0)
            result = 31 * result + mUseTmtt.hashCode()
            result = 31 * result + (orderToken?.hashCode() ?: 0)
            result = 31 * result + (assign?.hashCode() ?: 0)
            result = 31 * result + (assignStatus?.hashCode() ?: 0)
            result = 31 * result + isIdentityEntry.hashCode()
            result = 31 * result + (identityEntryInfoUrl?.hashCode() ?: 0)
            result = 31 * result + (priceCode?.hashCode() ?: 0)
            result = 31 * result + (orderUpgradeEligibility?.hashCode() ?: 0)
            // InstallmentPlan is a plain class, so it hashes by identity.
            result = 31 * result + (installmentPlan?.hashCode() ?: 0)
            result = 31 * result + (ticketSellManageListingsOverrideURL?.hashCode() ?: 0)
            return result
        }

        fun isFakeTicket(): Boolean = isFakeTicket

        // The ids behind getIsMultiOrder.
        fun getVoidedOrderIds(): List<String> = voidedOrderIds

        fun isIdentityEntry(): Boolean = isIdentityEntry

        // Milliseconds from now until the delivery date (ISO date-time, UTC when it names no
        // zone); 0 when there is no date, it can't be read, or it has passed.
        val durationToDeliveryDate: Long
            get() {
                // A missing or blank date gives 0 without parsing.
                val date = delivery?.deliveryDate?.takeIf { it.isNotBlank() } ?: return 0L
                // Text that no format in DELIVERY_DATE_FORMATS accepts gives 0.
                val deliveryTime = Delivery.parseDeliveryDate(date) ?: return 0L
                // Negative durations are clamped to 0, so a date in the past reads as 0. Example:
                // a delivery 90 seconds ahead gives 90000.
                return java.time.Duration.between(java.time.ZonedDateTime.now(), deliveryTime).toMillis().coerceAtLeast(0L)
            }

        // Delayed when the delivery or render status says so and no delivery date is known yet
        fun isInDelayedStatus(): Boolean {
            // Read once so that both checks below use the same delivery.
            val delivery = this.delivery
            // True when the delivery status is "DELAYED" or the render status is "NOT AVAILABLE",
            // both compared ignoring case, and the delivery date is null or empty. A missing
            // delivery gives null for both delivery reads, so "NOT AVAILABLE" alone is then
            // enough. Example: status "delayed" with an empty date gives true; the same status
            // with a date gives false.
            return (delivery?.deliveryStatus.equals("DELAYED", ignoreCase = true) || mRenderStatus.equals("NOT AVAILABLE", ignoreCase = true)) && delivery?.deliveryDate.isNullOrEmpty()
        }

        // Case-insensitive match against "ELIGIBLE"; a missing value gives false.
        fun isOrderEligibleForUpgrade() = orderUpgradeEligibility.equals("ELIGIBLE", true)

        fun isPresenceEnabledTicket(): Boolean = isPresenceEnabledTicket

        // The barcode setters create an empty delivery first so the value has somewhere to be stored.
        fun setBarcode(barcode: String?) {
            // Creates and stores an empty delivery when none exists, so later reads of barcode and
            // delivery see it. From then on delivery is non-null, which also changes what
            // getSecureDelivery(false) returns and the hash.
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcode = barcode
        }

        // Uses the same on-demand creation as setBarcode.
        fun setBarcodeUrl(barcodeUrl: String?) {
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcodeUrl = barcodeUrl
        }

        // Uses the same on-demand creation as setBarcode, for the displayed barcode text.
        fun setDisplayBarcode(displayBarcode: String?) {
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.displayBarcode = displayBarcode
        }

        fun setTicketPriceBreakdown(value: List<BreakdownPrice>?) {
            mTicketPriceBreakdown = value
        }

        // Copies the raw seat-posting id and the raw section, row and seat labels, not the
        // "null"-sanitized getters. It also copies the delivery barcode, the case-sensitive
        // isSeatTypeGA and the face value from the price breakdown.
        fun toPostingPolicyBody(): PostingPolicyBody {
            return PostingPolicyBody(
                mSeatPostingId,
                mSectionLabel,
                mRowLabel,
                mSeatLabel,
                barcode,
                isSeatTypeGA,
                getOriginalFaceValue()
            )
        }

        // Lists every constructor field in declaration order, with nested objects printed by their
        // own toString. Body fields such as mCombinedJwt and productId are not shown.
        override fun toString(): String =
                "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, mSeatType=$mSeatType, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, ticketTypeString=$ticketTypeString, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, mTransferStatus=$mTransferStatus, mPostingStatus=$mPostingStatus, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPostingId=$mPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, isAttended=$isAttended, isGlobal=$isGlobal, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, mEventDateTimeDescription=$mEventDateTimeDescription, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, mUseTmtt=$mUseTmtt, orderToken=$orderToken, assign=$assign, assignStatus=$assignStatus, isIdentityEntry=$isIdentityEntry, identityEntryInfoUrl=$identityEntryInfoUrl, priceCode=$priceCode, orderUpgradeEligibility=$orderUpgradeEligibility, installmentPlan=$installmentPlan, ticketSellManageListingsOverrideURL=$ticketSellManageListingsOverrideURL)"

        // The first breakdown entry whose type is exactly "FACE_VALUE", converted with toPrice;
        // null when there is no breakdown or no such entry.
        private fun getOriginalFaceValue(): Price? =
            mTicketPriceBreakdown?.firstOrNull {
                it.type == "FACE_VALUE"
            }?.toPrice()
    }

    /**
     * Gson reads the "_embedded" block into this property. It is declared in the body, so the data
     * class's equals, hashCode, toString and copy ignore it, and a copy starts with null here.
     */
    @SerializedName("_embedded")
    private var mEmbeddedEventTickets: EmbeddedEventTickets? = null


    /**
     * Null when the response had no "_embedded" block.
     */
    fun getEventTicket(): List<EventTicket?>? =
        mEmbeddedEventTickets?.getEventTicket()
    /**
     * Writes only into an existing "_embedded" block. When there is none, nothing is created and
     * the call has no effect.
     */
    fun setEventTickets(eventTickets: List<EventTicket?>?) {
        mEmbeddedEventTickets?.setEventTickets(eventTickets);
    }

    /**
     * Wrapper for the "_embedded" block, holding only its "tickets" list, whose entries may be
     * null.
     */
    class EmbeddedEventTickets : Serializable {

        @SerializedName("tickets")
        private var mEventTicket: List<EventTicket?>? = null


        fun setEventTickets(eventTickets: List<EventTicket?>?) {
            this.mEventTicket = eventTickets;
        }

        fun getEventTicket(): List<EventTicket?>? {
            return mEventTicket;
        }
    }
}
