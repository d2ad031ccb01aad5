/*
 * Defines the analytics constants and the payload models that Gson turns into event properties.
 * Each `@SerializedName` sets the exact JSON key or enum text that is written. `EventDetails` and
 * `PostingDetails` expose their values only through private setters, which no code in this file
 * calls. That leaves them at their defaults unless something fills the fields another way, such as
 * Gson deserialization. `AccountDetails` has public setters for callers to fill in.
 */
package com.dranotix.tickets.eventanalytic

import com.google.gson.annotations.SerializedName

object AnalyticsConstants {
    const val DEFAULT_MAX_CACHE_SIZE = 500
    const val DEFAULT_BATCH_SIZE = 1
    const val EVENT_PARAM_TICKETS_NUMBER = "Ticket Count"

    /**
     * Base for all three payload classes, so every serialized payload carries a `token` key.
     */
    abstract class AnalyticProperties {
        @SerializedName("token")
        val token: String? = null
    }

    enum class EntryType(val value: String) {
        BARCODE("Barcode"),

        CREDIT_CARD("Credit Card"),

        PICK_UP_INFO("Pick-up Info"),

        PRINT_AT_HOME("Print At Home"),

        SENT_BY_MAIL("Sent by Mail"),

        PRESENCE("Presence"),

        PDF("PDF");
    }

    /**
     * The annotations make Gson's output match `value`, e.g. `THIRD_PARTY` serializes as "3PE".
     */
    enum class Type(val value: String) {
        @SerializedName("Host")
        HOST("Host"),

        @SerializedName("Archtics")
        ARCHTICS("Archtics"),

        @SerializedName("3PE")
        THIRD_PARTY("3PE");
    }

    /**
     * The constructor argument is kept only as the serialized "Event ID". Every count starts at 0
     * and `type` starts as null.
     */
    class EventDetails(eventId: String) : AnalyticProperties() {

        @SerializedName("Type")
        var type: Type? = null
            private set

        @SerializedName("Barcode Entry Ticket Count")
        var barcodeEntryTicketCount: Int = 0
            private set

        @SerializedName("Credit Card Entry Ticket Count")
        var creditCardEntryCount: Int = 0
            private set

        @SerializedName("Sent by Mail Ticket Count")
        var sentByMailCount: Int = 0
            private set

        @SerializedName("Print At Home Ticket Count")
        var printAtHomeCount: Int = 0
            private set

        @SerializedName("Pick-up Info Ticket Count")
        var willCallCount: Int = 0
            private set

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0
            private set

        @SerializedName("Sold Ticket Count")
        var soldTicketCount: Int = 0
            private set

        /**
         * The key is written exactly as spelled here and in `AccountDetails`. Changing either
         * spelling changes the emitted property name.
         */
        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0
            private set

        @SerializedName("Posted Ticket Count")
        var postedTicketCount: Int = 0
            private set

        @SerializedName("Ticket Count")
        var ticketCount: Int = 0
            private set

        @SerializedName("Delayed Entry Ticket Count")
        var delayedEntryTicketCount: Int = 0
            private set

        @SerializedName("Days To Event")
        var daysToEvent: Int = 0
            private set

        @SerializedName("VIP Ticket Count")
        var vipTicketCount: Int = 0
            private set

        @SerializedName("Voided Order Count")
        var voidedOrderCount: Int = 0
            private set

        @SerializedName("Event ID")
        val eventId = eventId
    }

    /**
     * Starts with a zero ticket count and null price, method and ID fields.
     */
    class PostingDetails : AnalyticProperties() {

        @SerializedName("Ticket Count")
        var ticketsNumber: Int = 0
            private set

        @SerializedName("Listing Price")
        var listingPrice: String? = null
            private set

        @SerializedName("Payment Method")
        var paymentMethod: PaymentMethod? = null
            private set

        @SerializedName("Posting ID")
        var postingId: String? = null
            private set

        @SerializedName("Refund Method")
        var refundMethod: RefundMethod? = null
            private set

        /**
         * Serialized by the annotated text, e.g. `SELLER_CREDIT` becomes "Seller Credit".
         */
        enum class PaymentMethod {
            @SerializedName("Debit Card")
            DEBIT_CARD,

            @SerializedName("ACH")
            ACH,

            @SerializedName("Seller Credit")
            SELLER_CREDIT,

            @SerializedName("Personal Check")
            PERSONAL_CHECK
        }

        /**
         * Not annotated, so Gson writes the bare constant name, e.g. "AMEX".
         */
        enum class RefundMethod {
            VISA, AMEX, MC, DINERS, DISCOVER;

            companion object {
                // Case-insensitive lookup by constant name; null when nothing matches.
                fun getEnumByString(code: String?): RefundMethod? {
                    for (e in values()) {
                        // A null `code` never equals a constant name, so null input falls through
                        // to null. The match ignores case, so "visa" or "Visa" both yield `VISA`.
                        if (code.equals(e.name, ignoreCase = true)) return e
                    }
                    return null
                }
            }
        }

    }


    /**
     * Unlike the other payloads, these counts are publicly settable and all start at 0. "MFX Event
     * Count" has no matching `Type` constant.
     */
    class AccountDetails : AnalyticProperties() {
        @SerializedName("Order Count")
        var orderCount: Int = 0

        @SerializedName("Posted Ticket Count")
        var postedTicketCount: Int = 0

        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0

        @SerializedName("Sold Ticket Count")
        var soldTicketCount: Int = 0

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0

        @SerializedName("Ticket Count")
        var ticketCount: Int = 0

        @SerializedName("Event Count")
        var eventCount: Int = 0

        @SerializedName("Host Event Count")
        var hostEventCount: Int = 0

        @SerializedName("Archtics Event Count")
        var archticsEventCount: Int = 0

        @SerializedName("3PE Event Count")
        var thirdPartyEventCount: Int = 0

        @SerializedName("MFX Event Count")
        var mfxEventCount: Int = 0

        @SerializedName("VIP Ticket Count")
        var vipTicketCount: Int = 0
    }
}
