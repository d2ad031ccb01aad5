package com.dranotix.tickets.event_tickets

import bk.b_2
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * Java serialization of this ticket also serializes every non-transient field, so each nested
     * type stored here must be Serializable too, or writing it throws NotSerializableException.
     */
    class EventTicket : Serializable, EventTicketAssign {

        companion object {
            private const val ROTATING_SYMBOLOGY = "ROTATING_SYMBOLOGY"
            private const val AVAILABLE = "AVAILABLE"
            private const val SEAT_TYPE_GA = "GA"
            /**
             * This value has no underscore, so "THIRD_PARTY" would not match it.
             */
            private const val THIRD_PARTY = "THIRDPARTY"
        }

        @b_2("event_id")
        var mEventId: String? = null

        @b_2("unique_id")
        var mUniqueId: String? = null

        @b_2("disco_event_id")
        var mDiscoEventId: String? = null

        @b_2("ticket_id")
        var mTicketId: String? = null

        @b_2("seat_label")
        var mSeatLabel: String? = null

        @b_2("more_actions")
        var mTicketActions: List<TicketAction>? = null

        @b_2("added_values")
        var addedValues: List<AddedValue>? = null

        @b_2("seat_type")
        var mSeatType: String? = null

        @b_2("general_admission")
        var mGeneralAdmission = false

        @b_2("section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = null

        @b_2("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = null

        @b_2("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = null

        @b_2("seat_increment")
        var mSeatIncrement = 0

        @b_2("section_label")
        var mSectionLabel: String? = null

        @b_2("row_label")
        var mRowLabel: String? = null

        @b_2("ticket_type_description")
        var mTicketTypeDescription: String? = null

        @b_2("order_status")
        var mOrderStatus: String? = null

        @b_2("transfer_status")
        var mTransferStatus: String? = null

        @b_2("posting_status")
        var mPostingStatus: String? = null

        @b_2("event_name")
        var mEventName: String? = null

        @b_2("seat_transfer_id")
        var mSeatTransferId: String? = null

        @b_2("seat_posting_id")
        var mSeatPostingId: String? = null

        @b_2("posting_id")
        var mPostingId: String? = null

        @b_2("purchase_date")
        var mPurchaseDate: String? = null

        @b_2("order_purchase_date")
        var mOrderPurchaseDate: String? = null

        @b_2("print_status")
        var mPrintStatus: String? = null

        @b_2("print_eligibility")
        var mPrintEligibility: String? = null

        @b_2("order_source")
        var mOrderSource: String? = null

        @b_2("is_host_ticket")
        var mIsHostTicket = false

        @b_2("order_id")
        var mOrderId: String? = null

        @b_2("encoded_order_id")
        var mEncodedOrderId: String? = null

        @b_2("param_ref")
        var mRefOrderId: String? = null

        @b_2("terms_and_conditions")
        var mTerms: String? = null

        @b_2("host_branding")
        var mHostBranding: HostBranding? = null

        @b_2("delivery_service_type")
        var mDeliveryServiceType: String? = null

        @b_2("third_party_resale")
        var mThirdPartyResale = false

        @b_2("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @b_2("transfer")
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @b_2("transfer_id")
        var mTransferId: String? = null

        @b_2("seat_attributes")
        var mSeatAttributes: List<SeatAttributes>? = null

        @b_2("fan_info")
        var mFanInfo: FanInfo? = null

        @b_2("entry_gate")
        var mEntryGate: String? = null

        @b_2("delivery")
        var mDelivery: Delivery? = null

        /**
         * The price defaults to 0, so 0 cannot tell a free ticket apart from a price that was
         * never set.
         */
        @b_2("ticket_price")
        var mTicketPrice = 0f

        @b_2("ticket_price_breakdown")
        var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @b_2("render_status")
        var mRenderStatus: String? = null

        @b_2("event_code")
        var mEventCode: String? = null

        @b_2("ticket_text_lines")
        var mTicketLines: List<String>? = null

        @b_2("seat_from")
        var mThirdPartySeatFrom: String? = null

        @b_2("seat_thru")
        var mThirdPartySeatThru: String? = null

        /**
         * The seat count defaults to 0, as mSeatIncrement does, when no value has been assigned.
         */
        @b_2("seat_qty")
        var mThirdPartySeatQty = 0

        @b_2("orders_api")
        var mOrdersApi = false

        @b_2("event_cpr_status")
        var eventCPRStatus: String? = null

        @b_2("host_v3_branding")
        var hostv3Branding: HostV3Branding? = null

        @b_2("exchange_status")
        var exchangeStatus: String? = null

        @b_2("display_order_id")
        var displayOrderId: String? = null

        @b_2("is_attended")
        var isAttended = false

        @b_2("is_global")
        var isGlobal = false
        var mIsPastEvent = false
        var mEventImageLink: String? = null
        var mEventDescription: String? = null
        var mArtistId: String? = null
        var mArtistName: String? = null
        var mTransferSentCount = 0
        var mTransferClaimedCount = 0
        var mTransferDate: String? = null
        var mResaleListedCount = 0
        var mResaleSoldCount = 0
        var mMaxPrice = 0
        var mMinPrice = 0
        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException,
         * because it has no default like the other fields.
         */
        lateinit var mBundledSeatLabelList: List<String>
        var mCurrency: String? = null
        var isVoidedOrder = false
        var isFakeTicket = false
        var mEventDate: TmxEventListResponseBody.EventDate? = null
        var mEventDateTimeDescription: String? = null
        var mVenue: String? = null

        @b_2("seat_id")
        var mSeatId: String? = null
        var mIsF2FExchangeEnabled = false
        var mStreamingEvent = false
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null
        var mUseTmtt = false

        @b_2("assign")
        override var assign: AssignSecureTicket? = null

        @b_2("assign_status")
        override var assignStatus: String? = null

        // A rotating barcode needs a renderable ticket, the rotating symbology segment and a one-time-password message.
        val isRotatingBarcode: Boolean
            get() = AVAILABLE.equals(mRenderStatus, ignoreCase = true)
                    && delivery != null
                    && delivery?.segmentType != null
                    && delivery?.segmentType.equals(ROTATING_SYMBOLOGY, ignoreCase = true)
                    && !delivery?.otpMessage.isNullOrEmpty()

        /**
         * This is an exact, case-sensitive match, unlike the other checks here, so "ga" or a null
         * seat type gives false. It does not look at mGeneralAdmission.
         */
        val isSeatTypeGA: Boolean
            get() = mSeatType == SEAT_TYPE_GA

        /**
         * This is a case-sensitive comparison, and a missing delivery or delivery type gives
         * false.
         */
        val isSuperbowl: Boolean
            get() = delivery?.deliveryType == "WILLCALL"

        /**
         * The comparison ignores case, so "ThirdParty" also matches THIRDPARTY. A null delivery
         * type gives false.
         */
        val isThirdPartyType: Boolean
            get() = delivery != null && delivery?.deliveryType
                .equals(THIRD_PARTY, ignoreCase = true)

        /**
         * The list is stored as given, and null is accepted.
         */
        fun setTicketPriceBreakdown(value: List<BreakdownPrice>?) {
            mTicketPriceBreakdown = value
        }

        // The barcode setters create an empty delivery first so the value has somewhere to be stored.
        fun setBarcode(barcode: String?) {
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcode = barcode
        }

        fun setBarcodeUrl(barcodeUrl: String?) {
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.mBarcodeUrl = barcodeUrl
        }

        fun setDisplayBarcode(displayBarcode: String?) {
            if (delivery == null) {
                mDelivery = Delivery()
            }
            mDelivery?.displayBarcode = displayBarcode
        }

        /**
         * The arguments are positional and several are plain strings, so swapping two of them
         * would still compile but send the wrong values. The posting id passed is mSeatPostingId,
         * not mPostingId.
         */
        fun toPostingPolicyBody(): PostingPolicyBody {
            return PostingPolicyBody(
                mSeatPostingId,
                mSectionLabel,
                mRowLabel,
                mSeatLabel,
                barcode,
                isSeatTypeGA,
                originalFaceValue
            )
        }
    }

}
