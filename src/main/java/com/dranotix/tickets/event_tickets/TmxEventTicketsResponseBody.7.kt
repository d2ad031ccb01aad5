package com.dranotix.tickets.event_tickets

import bk.b_2

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * Every non-transient field of a Serializable class, including the list elements and nested
     * objects, must itself be serializable. Otherwise writing an instance throws
     * NotSerializableException.
     */
    class EventTicket : Serializable, EventTicketAssign {
        /**
         * This is the only constructor, and it takes no arguments. Every field starts at its
         * declared default until something assigns it.
         */
        constructor()

        @b_2("event_id")
        private var mEventId: String? = null

        @b_2("unique_id")
        private var mUniqueId: String? = null

        @b_2("disco_event_id")
        private var mDiscoEventId: String? = null

        @b_2("ticket_id")
        private var mTicketId: String? = null

        @b_2("seat_label")
        private var mSeatLabel: String? = null

        @b_2("more_actions")
        private var mTicketActions: List<TicketAction>? = null

        @b_2("added_values")
        private var addedValues: List<AddedValue>? = null

        @b_2("seat_type")
        private var mSeatType: String? = null

        /**
         * This flag is a non-null primitive, so an unassigned value reads as false and cannot be
         * told apart from a real false.
         */
        @b_2("general_admission")
        private var mGeneralAdmission = false

        @b_2("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @b_2("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @b_2("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        @b_2("seat_increment")
        private var mSeatIncrement = 0

        @b_2("section_label")
        private var mSectionLabel: String? = null

        @b_2("row_label")
        private var mRowLabel: String? = null

        @b_2("ticket_type")
        private val ticketTypeString: String? = null

        @b_2("ticket_type_description")
        private var mTicketTypeDescription: String? = null

        @b_2("order_status")
        private var mOrderStatus: String? = null

        @b_2("transfer_status")
        private var mTransferStatus: String? = null

        @b_2("posting_status")
        private var mPostingStatus: String? = null

        @b_2("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null

        @b_2("event_name")
        private var mEventName: String? = null

        @b_2("seat_transfer_id")
        private var mSeatTransferId: String? = null

        @b_2("seat_posting_id")
        private var mSeatPostingId: String? = null

        @b_2("posting_id")
        private var mPostingId: String? = null

        @b_2("purchase_date")
        private var mPurchaseDate: String? = null

        @b_2("order_purchase_date")
        private var mOrderPurchaseDate: String? = null

        @b_2("print_status")
        private var mPrintStatus: String? = null

        @b_2("print_eligibility")
        private var mPrintEligibility: String? = null

        @b_2("order_source")
        private var mOrderSource: String? = null

        @b_2("is_host_ticket")
        private var mIsHostTicket = false

        @b_2("order_id")
        private var mOrderId: String? = null

        @b_2("encoded_order_id")
        private var mEncodedOrderId: String? = null

        @b_2("param_ref")
        private var mRefOrderId: String? = null

        @b_2("terms_and_conditions")
        private var mTerms: String? = null

        @b_2("host_branding")
        private var mHostBranding: HostBranding? = null

        @b_2("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @b_2("third_party_resale")
        private var mThirdPartyResale = false

        @b_2("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @b_2("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @b_2("transfer_id")
        private var mTransferId: String? = null

        @b_2("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @b_2("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null

        @b_2("fan_info")
        private var mFanInfo: FanInfo? = null

        @b_2("entry_gate")
        private var mEntryGate: String? = null

        @b_2("delivery")
        private var mDelivery: Delivery? = null

        /**
         * The default of 0.0f is also a valid price, so a free ticket looks the same as one whose
         * price was never set.
         */
        @b_2("ticket_price")
        private var mTicketPrice = 0.0f

        @b_2("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @b_2("render_status")
        private var mRenderStatus: String? = null

        @b_2("event_code")
        private var mEventCode: String? = null

        @b_2("ticket_description")
        private var ticketDescription: String? = null

        @b_2("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        @b_2("seat_from")
        private var mThirdPartySeatFrom: String? = null

        @b_2("seat_thru")
        private var mThirdPartySeatThru: String? = null

        @b_2("seat_qty")
        private var mThirdPartySeatQty = 0

        @b_2("orders_api")
        private var mOrdersApi = false

        @b_2("vip_color")
        private val vipColor: String? = null

        @b_2("vip_text")
        private var vipText: String? = null

        @b_2("event_cpr_status")
        private var eventCPRStatus: String? = null

        /**
         * Outside code can read this flag but only this class can change it.
         */
        @b_2("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled = false
            private set

        @b_2("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null

        @b_2("more_actions_status")
        private var moreActionsStatus: String? = null

        @b_2("exchange_status")
        private var exchangeStatus: String? = null

        @b_2("ticket_status")
        private var ticketStatus: String? = null

        @b_2("display_order_id")
        private var displayOrderId: String? = null

        @b_2("seat_index")
        private var seatIndex: String? = null

        @b_2("product_type")
        private var productType: String? = null

        @b_2("ticket_source")
        private var source: EventSource? = null

        @b_2("is_attended")
        var isAttended = false
            private set

        @b_2("is_global")
        var isGlobal = false
            private set

        /*
    * Extra components
    * */
        private var mIsPastEvent = false
        /**
         * These fields carry no key annotation, yet hashCode still folds them in. Changing any of
         * them changes the hash.
         */
        private var mEventImageLink: String? = null
        private var mEventDescription: String? = null
        private var mArtistId: String? = null
        private var mArtistName: String? = null
        private var mTransferSentCount = 0
        /**
         * Each field is folded in as result = 31 * result + fieldHash, so field order matters. For
         * example, field hashes 7 then 3 give 31 * 7 + 3 = 220 after two steps. Swapping them
         * gives 31 * 3 + 7 = 100.
         */
        override fun hashCode(): Int {
            // A null field adds 0. Starting from null here leaves result at 0 before the next
            // multiply.
            var result = mEventId?.hashCode() ?: 0
            result = 31 * result + (mUniqueId?.hashCode() ?: 0)
            result = 31 * result + (mDiscoEventId?.hashCode() ?: 0)
            result = 31 * result + (mTicketId?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabel?.hashCode() ?: 0)
            result = 31 * result + (mTicketActions?.hashCode() ?: 0)
            result = 31 * result + (addedValues?.hashCode() ?: 0)
            result = 31 * result + (mSeatType?.hashCode() ?: 0)
            // Boolean.hashCode gives 1231 for true and 1237 for false, so a false flag still
            // shifts the result.
            result = 31 * result + mGeneralAdmission.hashCode()
            result = 31 * result + (mSectionLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mRowLabelOverride?.hashCode() ?: 0)
            result = 31 * result + (mSeatLabelOverride?.hashCode() ?: 0)
            // Int fields are added as they are, with no hashing step.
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
            // Float.hashCode is based on the bit pattern, so 0.0f and -0.0f give different hashes.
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
            // These counters and the other mutable fields are part of the hash. Changing one after
            // the ticket sits in a HashSet, or is used as a HashMap key, leaves it filed under its
            // old hash, and lookups stop finding it.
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
            result = 31 * result + (installmentPlan?.hashCode() ?: 0)
            result = 31 * result + (ticketSellManageListingsOverrideURL?.hashCode() ?: 0)
            // Int multiplication wraps on overflow without error, so the result can be any value,
            // including a negative one.
            return result
        }

        /**
         * Returns false when there is no delivery object, and also when the delivery exists but
         * its flag is null.
         */
        fun isDeviceKeyBindingRequired(): Boolean {
            getDelivery()?.let {
                return it.deviceKeyBindingRequired ?: false
            } ?: return false
        }

        fun isFakeTicket(): Boolean = isFakeTicket

        fun isIdentityEntry(): Boolean = isIdentityEntry

        // Delayed when the delivery or render status says so and no delivery date is known yet
        fun isInDelayedStatus(): Boolean {
            val delivery = getDelivery()
            // When the receiver is null, Kotlin's String?.equals is true only if the argument is
            // also null. So a missing delivery status or render status never matches. A render
            // status of NOT AVAILABLE is enough by itself when there is no delivery at all,
            // because a null delivery also makes the date check pass.
            return (delivery?.deliveryStatus.equals("DELAYED", ignoreCase = true) || mRenderStatus.equals("NOT AVAILABLE", ignoreCase = true)) && getDelivery()?.deliveryDate.isNullOrEmpty()
        }

        /**
         * A null eligibility value returns false. The match ignores case, so ELIGIBLE and eligible
         * both count.
         */
        fun isOrderEligibleForUpgrade() = orderUpgradeEligibility.equals("ELIGIBLE", true)

        fun isPresenceEnabledTicket(): Boolean = isPresenceEnabledTicket
    }
}
