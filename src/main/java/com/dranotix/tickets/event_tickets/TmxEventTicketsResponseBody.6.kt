package com.dranotix.tickets.event_tickets

import android.graphics.Color
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Locale
import jsonmapping.JsonName
import jsonparser.JsonParserBuilder

class TmxEventTicketsResponseBody {
    companion object {

        fun fromJson(response: String): TmxEventTicketsResponseBody? {

            // Any RuntimeException from parsing is logged and turned into null, so callers must
            // handle a null body as well as malformed input.
            return try {
                JsonParserBuilder().build().fromJson(TmxEventTicketsResponseBody::class.java, response)
            } catch (ex: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${ex.message}")
                null
            }
        }

        /**
         * EventTicket logs under this same tag.
         */
        private val TAG: String = TmxEventTicketsResponseBody::class.java.simpleName
    }

    /**
     * Constructor fields are mapped from the JSON names given. It is Serializable, so every
     * property type stored here has to be serializable too.
     */
    data class EventTicket constructor(
        @JsonName("event_id")
        var mEventId: String?,
        @JsonName("disco_event_id")
        var mDiscoEventId: String?,
        @JsonName("ticket_id")
        var mTicketId: String?,
        @JsonName("seat_label")
        var mSeatLabel: String?,
        @JsonName("more_actions")
        var mTicketActions: List<TicketAction>?,
        @JsonName("added_values")
        var addedValues: List<AddedValue>?,
        @JsonName("seat_type")
        var mSeatType: String?,
        @JsonName("general_admission")
        var mGeneralAdmission: Boolean,
        @JsonName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel?,
        @JsonName("row_label_override")
        var mRowLabelOverride: SuppressedLabel?,
        @JsonName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel?,
        @JsonName("seat_increment")
        var mSeatIncrement: Int,
        @JsonName("section_label")
        var mSectionLabel: String?,
        @JsonName("row_label")
        var mRowLabel: String?,
        @JsonName("order_status")
        var mOrderStatus: String?,
        @JsonName("posting_status")
        var mPostingStatus: String?,
        @JsonName("event_name")
        var mEventName: String?,
        @JsonName("seat_transfer_id")
        var mSeatTransferId: String?,
        @JsonName("seat_posting_id")
        var mSeatPostingId: String?,
        @JsonName("posting_id")
        var mPostingId: String?,
        @JsonName("purchase_date")
        var mPurchaseDate: String?,
        @JsonName("order_purchase_date")
        var mOrderPurchaseDate: String?,
        @JsonName("print_status")
        var mPrintStatus: String?,
        @JsonName("print_eligibility")
        var mPrintEligibility: String?,
        @JsonName("order_source")
        var mOrderSource: String?,
        @JsonName("is_host_ticket")
        var mIsHostTicket: Boolean,
        @JsonName("order_id")
        var mOrderId: String?,
        @JsonName("encoded_order_id")
        var mEncodedOrderId: String?,
        @JsonName("param_ref")
        var mRefOrderId: String?,
        @JsonName("terms_and_conditions")
        var mTerms: String?,
        @JsonName("host_branding")
        var mHostBranding: HostBranding?,
        @JsonName("delivery_service_type")
        var mDeliveryServiceType: String?,
        @JsonName("third_party_resale")
        var mThirdPartyResale: Boolean,
        @JsonName("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,
        @JsonName("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>?,
        @JsonName("fan_info")
        var mFanInfo: FanInfo?,
        @JsonName("entry_gate")
        var mEntryGate: String?,
        @JsonName("delivery")
        var mDelivery: Delivery?,
        @JsonName("ticket_price")
        var mTicketPrice: Float,
        @JsonName("render_status")
        var mRenderStatus: String?,
        @JsonName("event_code")
        var mEventCode: String?,
        @JsonName("seat_from")
        var mThirdPartySeatFrom: String?,
        @JsonName("seat_thru")
        var mThirdPartySeatThru: String?,
        @JsonName("seat_qty")
        var mThirdPartySeatQty: Int,
        @JsonName("orders_api")
        var mOrdersApi: Boolean,
        @JsonName("event_cpr_status")
        var eventCPRStatus: String?,
        @JsonName("host_v3_branding")
        var hostv3Branding: HostV3Branding?,
        @JsonName("exchange_status")
        var exchangeStatus: String?,
        @JsonName("display_order_id")
        var displayOrderId: String?
    ) : Serializable, EventTicketAssign {

        var mIsPastEvent: Boolean = false

        var mEventImageLink: String? = null
        var mEventDescription: String? = null

        var mArtistId: String? = null
        var mArtistName: String? = null

        var mResaleListedCount: Int = 0
        var mResaleSoldCount: Int = 0

        var mMaxPrice: Int = 0
        var mMinPrice: Int = 0

        var mBundledSeatLabelList: List<String>? = null

        var mCurrency: String? = null

        var mEventDate: TmxEventListResponseBody.EventDate? = null
        var mEventDateTimeDescription: String? = null

        // This is the parsed seat_id value. The seatId getter below never returns it.
        @JsonName("seat_id")
        var mSeatId: String? = null

        var mIsF2FExchangeEnabled: Boolean = false

        val eventId: String?
            get() = mEventId

        val discoEventId: String?
            get() = mDiscoEventId

        override val ticketId: String?
            get() = mTicketId

        val barcode: String?
            get() = delivery?.mBarcode

        val barcodeUrl: String?
            get() = delivery?.mBarcodeUrl

        val delivery: Delivery?
            get() = mDelivery

        val displayBarcode: String?
            get() = delivery?.displayBarcode

        // Milliseconds from now until the delivery date, or -1 when it is missing or can't be parsed.
        val durationToDeliveryDate: Long
            get() {
                val deliveryDate = delivery?.deliveryDate
                if (deliveryDate.isNullOrEmpty()) return -1L

                return try {
                    // Taking now in UTC doesn't change the result, because only the instant is
                    // used.
                    val currentTime = ZonedDateTime.now(ZoneId.of("UTC"))
                    // Formats are tried in list order and the first that parses wins. A format
                    // that fails is skipped, and if none parse the result falls back to -1.
                    val deliveryTime = Delivery.DELIVERY_DATE_FORMATS
                        .firstNotNullOfOrNull { formatter ->
                            try {
                                ZonedDateTime.parse(deliveryDate, formatter)
                            } catch (e: DateTimeParseException) {
                                null
                            }
                        }
                    // Both times are compared as epoch milliseconds, so the zones they were parsed
                    // in don't matter. A delivery two hours ahead gives 7,200,000, and a date
                    // already past gives a negative result.
                    deliveryTime?.toInstant()?.toEpochMilli()?.minus(currentTime.toInstant().toEpochMilli())
                        ?: -1L
                } catch (e: Exception) {
                    Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e)
                    -1L
                }
            }

        val entryGate: String?
            get() {
                // listOfNotNull drops only nulls, so empty lines are still joined. Three empty
                // strings give two line separators, not an empty result, and the entry gate
                // fallback is then skipped.
                val deliveryDescriptionResult =
                    listOfNotNull(delivery?.deliveryDescription, delivery?.descriptionLine2, delivery?.descriptionLine3)
                        .joinToString(separator = System.lineSeparator())
                // If all three description lines are null, the result is mEntryGate, or "" when
                // that is null too. This getter therefore never returns null.
                return if (deliveryDescriptionResult.isEmpty())
                    mEntryGate ?: ""
                else deliveryDescriptionResult
            }

        // Derived from ticketTypeString on every read, so it always matches that field.
        val mTicketType: TicketType?
            get() = when (ticketTypeString) {
                "UPSELL" -> TicketType.Upsell
                "MEMBERSHIP" -> TicketType.Membership
                "VIP" -> TicketType.Vip
                "SEASON_TICKET" -> TicketType.SeasonTicket
                "UNKNOWN" -> TicketType.Unknown
                "ALLOCATED_TICKET" -> TicketType.AllocatedTicket
                "EVENT_TICKET" -> TicketType.EventTicket
                // A missing type maps to null rather than Unspecified. Any string not listed here,
                // including a different letter case, is kept as Unspecified.
                null -> null
                else -> TicketType.Unspecified(ticketTypeString)
            }

        val seatId: String?
            get() {
                // Host tickets use the seat posting id as their seat id. Other sources build one
                // from the labels, and neither path reads mSeatId.
                return if (source == EventSource.HOST) {
                    mSeatPostingId
                } else {
                    // Null labels are formatted as the text "null". Section "101", row "A" and
                    // seat "5" give "101-A-5".
                    String.format(Locale.getDefault(), "%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel)
                }
            }

        val ticketSeatNumber: Int
            get() = try {
                // A null, empty, non-numeric (for example "12A") or out-of-range label gives 0.
                // "7" gives 7.
                mSeatLabel.takeIf { !it.isNullOrEmpty() }?.toInt() ?: 0
            } catch (ex: NumberFormatException) {
                0
            }

        var mUniqueId: String? = null
        var mTicketTypeDescription: String? = null

        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null
        var mTransferId: String? = null
        var mTransferStatus: String? = null
        var mTransferSentCount: Int = 0
        var mTransferClaimedCount: Int = 0
        var mTransferDate: String? = null

        var sellButtonOverrideURL: String? = null

        var mTicketPriceBreakdown: List<BreakdownPrice>? = null
        var mTicketLines: List<String>? = null
        val ticketTypeString: String? = null
        var ticketStatus: String? = null
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null
        var ticketDescription: String? = null
        var seatIndex: String? = null
        var productType: String? = null

        val ticketPrice: Float
            get() = mTicketPrice
        val ticketPriceBreakdown: List<BreakdownPrice>?
            get() = mTicketPriceBreakdown
        val ticketLines: List<String>?
            get() = mTicketLines

        var refEventId: String? = null

        var source: EventSource? = null

        var priceCode: TicketsModuleDelegate.PriceCode? = null

        var priceCodes: List<String>? = null
        var memberIdFilter: String? = null

        var moreActionsStatus: String? = null

        var mVenue: String? = null
        var mVenueDetails: String? = null
        var mUseTmtt: Boolean = false

        val orderToken: String? = null
        val orderUpgradeEligibility: String? = null
        val ticketSellManageListingsOverrideURL: String? = null

        var voidedOrderIds: List<String>? = null

        private val vipColor: String? = null
        var vipText: String? = null

        // Never null: an absent list reads as an empty one.
        val postingPolicyTickets: List<PostingPolicyBody>
            get() = mPostingPolicyTickets ?: ArrayList()

        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        // The color may come with or without a leading '#'.
        fun getVipColor(): Int? = when {
            // A null or empty value means no VIP color.
            vipColor.isNullOrEmpty() -> null
            !vipColor.startsWith("#") -> Color.parseColor("#$vipColor")
            else -> try {
                Color.parseColor(vipColor)
            } catch (e: Exception) {
                null
            }
        }

        @JsonName("assign")
        override var assign: AssignSecureTicket? = null

        @JsonName("assign_status")
        override var assignStatus: String? = null

        @JsonName("identity_entry_info_url")
        val identityEntryInfoUrl: String? = null

        @JsonName("installment_plan")
        val installmentPlan: InstallmentPlan? = null

        var mStreamingEvent: Boolean = false

        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null
            private set

        fun hasSecureToken(): Boolean {
            // True only when a delivery exists and its secure token is non-null and non-empty.
            return delivery?.secureToken?.isNotEmpty() == true
        }
    }

}
