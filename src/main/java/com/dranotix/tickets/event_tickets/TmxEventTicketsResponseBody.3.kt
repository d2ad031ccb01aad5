package com.dranotix.tickets.event_tickets

import ak.d_2
import bk.b_2
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.format.DateTimeFormatter

class TmxEventTicketsResponseBody {

    companion object {

        /**
         * Parsing failures surface as a null return rather than an exception, so callers must
         * handle null. Only RuntimeException is caught; an Error raised while parsing still
         * propagates.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return d_2().a().d(TmxEventTicketsResponseBody::class.java, response)
            } catch (e: RuntimeException) {
                // Only the exception message is logged. The response text is not logged.
                Log.e(TAG, "Error parsing JSON: " + e.message)
                return null
            }
        }

    }


    /**
     * Delivery is held in an EventTicket field, and EventTicket is Java-serialized. Delivery and
     * every type it holds must therefore stay Serializable.
     */
    class Delivery : Serializable {

        /**
         * Java serialization stores enum constants by name. Renaming or removing a constant breaks
         * reading values that were serialized earlier.
         */
        enum class RetVersion {
            UNKNOWN, DEFAULT, SIGNED
        }

        companion object {
            /**
             * This returns the shared array itself, not a copy. A caller that replaces an element
             * changes it for every later caller. The DateTimeFormatter instances are immutable and
             * can be shared across threads.
             */
            fun getDELIVERY_DATE_FORMATS(): Array<DateTimeFormatter> {
                return DELIVERY_DATE_FORMATS
            }
        }
    }

    /**
     * Being a data class, equals, hashCode, toString and copy cover every constructor parameter.
     * Two tickets that differ only in a locally set field such as mIsPastEvent are unequal. Java
     * serialization walks every non-transient field. A non-null value whose runtime type is not
     * Serializable, such as a posting, transfer, assign or price code object, makes writing the
     * ticket throw NotSerializableException.
     */
    data class EventTicket(
        @field:b_2("event_id")
        private var mEventId: String? = null,

        @field:b_2("unique_id")
        private var mUniqueId: String? = null,

        @field:b_2("disco_event_id")
        private var mDiscoEventId: String? = null,

        @field:b_2("ticket_id")
        private var mTicketId: String? = null,

        @field:b_2("seat_label")
        private var mSeatLabel: String? = null,

        @field:b_2("more_actions")
        private var mTicketActions: List<TicketAction>? = null,

        @field:b_2("added_values")
        private var addedValues: List<AddedValue>? = null,

        @field:b_2("seat_type")
        private var mSeatType: String? = null,

        @field:b_2("general_admission")
        private var mGeneralAdmission: Boolean = false,

        @field:b_2("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null,

        @field:b_2("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null,

        @field:b_2("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null,

        @field:b_2("seat_increment")
        private var mSeatIncrement: Int = 0,

        @field:b_2("section_label")
        private var mSectionLabel: String? = null,

        @field:b_2("row_label")
        private var mRowLabel: String? = null,

        @field:b_2("ticket_type")
        private val ticketTypeString: String? = null,

        @field:b_2("ticket_type_description")
        private var mTicketTypeDescription: String? = null,

        @field:b_2("order_status")
        private var mOrderStatus: String? = null,

        @field:b_2("transfer_status")
        private var mTransferStatus: String? = null,

        @field:b_2("posting_status")
        private var mPostingStatus: String? = null,

        @field:b_2("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null,

        @field:b_2("event_name")
        private var mEventName: String? = null,

        @field:b_2("seat_transfer_id")
        private var mSeatTransferId: String? = null,

        @field:b_2("seat_posting_id")
        private var mSeatPostingId: String? = null,

        @field:b_2("posting_id")
        private var mPostingId: String? = null,

        @field:b_2("purchase_date")
        private var mPurchaseDate: String? = null,

        @field:b_2("order_purchase_date")
        private var mOrderPurchaseDate: String? = null,

        @field:b_2("print_status")
        private var mPrintStatus: String? = null,

        @field:b_2("print_eligibility")
        private var mPrintEligibility: String? = null,

        @field:b_2("order_source")
        private var mOrderSource: String? = null,

        @field:b_2("is_host_ticket")
        private var mIsHostTicket: Boolean = false,

        @field:b_2("order_id")
        private var mOrderId: String? = null,

        @field:b_2("encoded_order_id")
        private var mEncodedOrderId: String? = null,

        @field:b_2("param_ref")
        private var mRefOrderId: String? = null,

        @field:b_2("terms_and_conditions")
        private var mTerms: String? = null,

        @field:b_2("host_branding")
        private var mHostBranding: HostBranding? = null,

        @field:b_2("delivery_service_type")
        private var mDeliveryServiceType: String? = null,

        @field:b_2("third_party_resale")
        private var mThirdPartyResale: Boolean = false,

        @field:b_2("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,

        @field:b_2("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,

        @field:b_2("transfer_id")
        private var mTransferId: String? = null,

        @field:b_2("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,

        @field:b_2("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null,

        @field:b_2("fan_info")
        private var mFanInfo: FanInfo? = null,

        @field:b_2("entry_gate")
        private var mEntryGate: String? = null,

        @field:b_2("delivery")
        private var mDelivery: Delivery? = null,

        @field:b_2("ticket_price")
        private var mTicketPrice: Float = 0f,

        @field:b_2("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,

        @field:b_2("render_status")
        private var mRenderStatus: String? = null,

        @field:b_2("event_code")
        private var mEventCode: String? = null,

        @field:b_2("ticket_description")
        private var ticketDescription: String? = null,

        @field:b_2("ticket_text_lines")
        private var mTicketLines: List<String>? = null,

        @field:b_2("seat_from")
        private var mThirdPartySeatFrom: String? = null,

        @field:b_2("seat_thru")
        private var mThirdPartySeatThru: String? = null,

        @field:b_2("seat_qty")
        private var mThirdPartySeatQty: Int = 0,

        @field:b_2("orders_api")
        private var mOrdersApi: Boolean = false,

        @field:b_2("vip_color")
        private val vipColor: String? = null,

        @field:b_2("vip_text")
        private var vipText: String? = null,

        @field:b_2("event_cpr_status")
        private var eventCPRStatus: String? = null,

        @field:b_2("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled: Boolean = false,

        @field:b_2("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null,

        @field:b_2("more_actions_status")
        private var moreActionsStatus: String? = null,

        @field:b_2("exchange_status")
        private var exchangeStatus: String? = null,

        @field:b_2("ticket_status")
        private var ticketStatus: String? = null,

        @field:b_2("display_order_id")
        private var displayOrderId: String? = null,

        @field:b_2("seat_index")
        private var seatIndex: String? = null,

        @field:b_2("product_type")
        var productType: String? = null,

        @field:b_2("ticket_source")
        private var source: EventSource? = null,

        @field:b_2("is_attended")
        private var isAttended: Boolean = false,

        @field:b_2("is_global")
        private var isGlobal: Boolean = false,

        private var mIsPastEvent: Boolean = false,

        private var mEventImageLink: String? = null,

        private var mEventDescription: String? = null,

        private var mArtistId: String? = null,

        private var mArtistName: String? = null,

        private var mTransferSentCount: Int = 0,

        private var mTransferClaimedCount: Int = 0,

        private var mTransferDate: String? = null,

        private var mResaleListedCount: Int = 0,

        private var mResaleSoldCount: Int = 0,

        private var mMaxPrice: Int = 0,

        private var mMinPrice: Int = 0,

        private var mBundledSeatLabelList: List<String>? = null,

        private var mCurrency: String? = null,

        // if ticket presence is enabled
        private var isPresenceEnabledTicket: Boolean = false,

        private var isVoidedOrder: Boolean = false,

        private var isFakeTicket: Boolean = false,

        private var voidedOrderIds: List<String>? = null,

        private var mEventDate: TmxEventListResponseBody.EventDate? = null,

        private var mEventDateTimeDescription: String? = null,

        private var refEventId: String? = null,

        private var mVenue: String? = null,

        private var mVenueDetails: String? = null,

        @field:b_2("member_id_filter")
        private var memberIdFilter: String? = null,

        @field:b_2("seat_id")
        private var mSeatId: String? = null,

        private var mIsF2FExchangeEnabled: Boolean = false,

        @field:b_2("price_codes")
        private var priceCodes: List<String>? = null,

        private var mStreamingEvent: Boolean = false,

        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,

        private var mUseTmtt: Boolean = false,

        @field:b_2("order_token")
        private val orderToken: String? = null,

        @field:b_2("assign")
        private var assign: AssignSecureTicket? = null,

        @field:b_2("assign_status")
        private var assignStatus: String? = null,

        @field:b_2("identity_entry")
        private val isIdentityEntry: Boolean = false,

        @field:b_2("identity_entry_info_url")
        private val identityEntryInfoUrl: String? = null,

        @field:b_2("price_code")
        private var priceCode: TicketsModuleDelegate.PriceCode? = null,

        @field:b_2("order_upgrade_eligibility")
        private val orderUpgradeEligibility: String? = null,

        @field:b_2("installment_plan")
        private val installmentPlan: InstallmentPlan? = null,

        @field:b_2("sell_manage_listings_override_url")
        private val ticketSellManageListingsOverrideURL: String? = null
    ) : Serializable, EventTicketAssign {

        // This is declared in the body rather than the constructor, so equals, hashCode, toString
        // and copy ignore it. A copy() starts with null here and does not carry the original's
        // list. It is still written by Java serialization because it is not transient.
        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        companion object {
            /**
             * Keep this constant when adding or removing fields. Changing it makes every
             * previously serialized EventTicket fail to deserialize.
             */
            private const val serialVersionUID = 48351284523426845L
        }
    }
}
