package com.dranotix.tickets.eventanalytic

import serialization.FieldName

object AnalyticsConstants {
    const val DEFAULT_MAX_CACHE_SIZE = 500
    const val DEFAULT_BATCH_SIZE = 1
    /**
     * Same string as the "Ticket Count" key used on EventDetails, PostingDetails and
     * AccountDetails.
     */
    const val EVENT_PARAM_TICKETS_NUMBER = "Ticket Count"

    /**
     * Every properties class inherits this "token" key. Nothing here assigns it, so it stays null.
     */
    abstract class AnalyticProperties {
        @FieldName("token")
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
     * Each constant carries the same label twice, as value and as serialized name. Keep both in
     * step when renaming.
     */
    enum class Type(val value: String) {
        @FieldName("Host")
        HOST("Host"),

        @FieldName("Archtics")
        ARCHTICS("Archtics"),

        @FieldName("3PE")
        THIRD_PARTY("3PE");
    }

    /**
     * The counters can only change from inside this class, and eventId is fixed when the object is
     * built.
     */
    class EventDetails(eventId: String) : AnalyticProperties() {

        @FieldName("Type")
        var type: Type? = null
            private set

        @FieldName("Barcode Entry Ticket Count")
        var barcodeEntryTicketCount: Int = 0
            private set

        @FieldName("Credit Card Entry Ticket Count")
        var creditCardEntryCount: Int = 0
            private set

        @FieldName("Sent by Mail Ticket Count")
        var sentByMailCount: Int = 0
            private set

        @FieldName("Print At Home Ticket Count")
        var printAtHomeCount: Int = 0
            private set

        @FieldName("Pick-up Info Ticket Count")
        var willCallCount: Int = 0
            private set

        @FieldName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0
            private set

        @FieldName("Sold Ticket Count")
        var soldTicketCount: Int = 0
            private set

        @FieldName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0
            private set

        @FieldName("Posted Ticket Count")
        var postedTicketCount: Int = 0
            private set

        @FieldName("Ticket Count")
        var ticketCount: Int = 0
            private set

        @FieldName("Delayed Entry Ticket Count")
        var delayedEntryTicketCount: Int = 0
            private set

        @FieldName("Days To Event")
        var daysToEvent: Int = 0
            private set

        @FieldName("VIP Ticket Count")
        var vipTicketCount: Int = 0
            private set

        @FieldName("Voided Order Count")
        var voidedOrderCount: Int = 0
            private set

        @FieldName("Event ID")
        val eventId = eventId
    }

    class PostingDetails : AnalyticProperties() {

        @FieldName("Ticket Count")
        var ticketsNumber: Int = 0
            private set

        @FieldName("Listing Price")
        var listingPrice: String? = null
            private set

        @FieldName("Payment Method")
        var paymentMethod: PaymentMethod? = null
            private set

        @FieldName("Posting ID")
        var postingId: String? = null
            private set

        @FieldName("Refund Method")
        var refundMethod: RefundMethod? = null
            private set

        /**
         * These constants have no value field, so the annotation is their only display label.
         */
        enum class PaymentMethod {
            @FieldName("Debit Card")
            DEBIT_CARD,

            @FieldName("ACH")
            ACH,

            @FieldName("Seller Credit")
            SELLER_CREDIT,

            @FieldName("Personal Check")
            PERSONAL_CHECK
        }

        enum class RefundMethod {
            VISA, AMEX, MC, DINERS, DISCOVER;

            companion object {
                // Case-insensitive lookup by constant name; null when nothing matches.
                fun getEnumByString(code: String?): RefundMethod? {
                    for (e in values()) {
                        // A null code never equals a constant's name, so it falls through to null.
                        // Matching ignores case, so "visa" and "VISA" both give VISA.
                        if (code.equals(e.name, ignoreCase = true)) return e
                    }
                    return null
                }
            }
        }

    }


    /**
     * Unlike EventDetails, these counters have public setters and can be assigned from outside the
     * class.
     */
    class AccountDetails : AnalyticProperties() {
        @FieldName("Order Count")
        var orderCount: Int = 0

        @FieldName("Posted Ticket Count")
        var postedTicketCount: Int = 0

        @FieldName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0

        @FieldName("Sold Ticket Count")
        var soldTicketCount: Int = 0

        @FieldName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0

        @FieldName("Ticket Count")
        var ticketCount: Int = 0

        @FieldName("Event Count")
        var eventCount: Int = 0

        @FieldName("Host Event Count")
        var hostEventCount: Int = 0

        @FieldName("Archtics Event Count")
        var archticsEventCount: Int = 0

        @FieldName("3PE Event Count")
        var thirdPartyEventCount: Int = 0

        @FieldName("MFX Event Count")
        var mfxEventCount: Int = 0

        @FieldName("VIP Ticket Count")
        var vipTicketCount: Int = 0
    }
}
