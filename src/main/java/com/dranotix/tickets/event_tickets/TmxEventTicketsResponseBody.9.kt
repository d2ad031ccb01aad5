package com.dranotix.tickets.event_tickets

import bk.b_2
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * Declared as a nested class, not an inner one, so an instance holds no reference to the outer
     * class. That is why it can be Java-serialized even though the outer class is not
     * Serializable. No serialVersionUID is declared, so the runtime derives one from the class
     * shape. Adding, removing or retyping a field makes previously serialized copies fail to
     * deserialize with InvalidClassException. Every non-null object reached from here must itself
     * be Serializable, or writing throws NotSerializableException. That includes the list elements
     * and the nested posting, transfer and recipient models.
     */
    class EventTicket : Serializable, EventTicketAssign {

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
         * Primitive flags default to false, so a ticket whose value was never set reads the same
         * as one explicitly marked false.
         */
        @b_2("general_admission")
        private var mGeneralAdmission: Boolean = false

        @b_2("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null

        @b_2("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null

        @b_2("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null

        /**
         * Zero is both the default and a legal value, so "unset" cannot be told apart from an
         * explicit 0 here or for seat_qty below.
         */
        @b_2("seat_increment")
        private var mSeatIncrement: Int = 0

        @b_2("section_label")
        private var mSectionLabel: String? = null

        @b_2("row_label")
        private var mRowLabel: String? = null

        /**
         * Declared val with a null initializer, so no code in this class can change it after
         * construction. The same holds for vipColor.
         */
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
        private var mIsHostTicket: Boolean = false

        @b_2("order_id")
        private var mOrderId: String? = null

        @b_2("encoded_order_id")
        private var mEncodedOrderId: String? = null

        @b_2("param_ref")
        private var mRefOrderId: String? = null

        @b_2("terms_and_conditions")
        private var mTerms: String? = null

        @b_2("host_branding")
        private var mHostBranding: HostBranding? =
                null

        @b_2("delivery_service_type")
        private var mDeliveryServiceType: String? = null

        @b_2("third_party_resale")
        private var mThirdPartyResale: Boolean = false

        @b_2("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @b_2("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? =
                null

        @b_2("transfer_id")
        private var mTransferId: String? = null

        @b_2("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? =
                null

        @b_2("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null

        @b_2("fan_info")
        private var mFanInfo: FanInfo? = null

        @b_2("entry_gate")
        private var mEntryGate: String? = null

        @b_2("delivery")
        private var mDelivery: Delivery? = null

        /**
         * Defaults to 0f, which cannot be told apart from a price of zero.
         */
        @b_2("ticket_price")
        private var mTicketPrice: Float = 0f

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
        private var mThirdPartySeatQty: Int = 0

        @b_2("orders_api")
        private var mOrdersApi: Boolean = false

        @b_2("vip_color")
        private val vipColor: String? = null

        @b_2("vip_text")
        private var vipText: String? = null

        @b_2("event_cpr_status")
        private var eventCPRStatus: String? = null

        @b_2("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false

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
        private var isAttended: Boolean = false

        @b_2("is_global")
        private var isGlobal: Boolean = false


        /**
         * These fields carry no key annotation, unlike those above. They are still non-transient,
         * so Java serialization writes and restores them along with the rest.
         */
        private var mIsPastEvent: Boolean = false

        private var mEventImageLink: String? = null

        private var mEventDescription: String? = null

        private var mArtistId: String? = null

        private var mArtistName: String? = null

        private var mTransferSentCount = 0

        /**
         * Lists every field by name, and unset fields print as "null" through the string
         * templates. A field added to the class appears in this output only once it is also added
         * here. Nested objects and lists are printed through their own toString, so long lists
         * expand in full.
         */
        override fun toString(): String =
                "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, mSeatType=$mSeatType, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, ticketTypeString=$ticketTypeString, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, mTransferStatus=$mTransferStatus, mPostingStatus=$mPostingStatus, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPostingId=$mPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, isAttended=$isAttended, isGlobal=$isGlobal, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, mEventDateTimeDescription=$mEventDateTimeDescription, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, mUseTmtt=$mUseTmtt, orderToken=$orderToken, assign=$assign, assignStatus=$assignStatus, isIdentityEntry=$isIdentityEntry, identityEntryInfoUrl=$identityEntryInfoUrl, priceCode=$priceCode, orderUpgradeEligibility=$orderUpgradeEligibility, installmentPlan=$installmentPlan, ticketSellManageListingsOverrideURL=$ticketSellManageListingsOverrideURL)"
    }

}
