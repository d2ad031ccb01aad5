package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Acts as a namespace for the ticket model. It holds no state of its own, so the response is read
 * through the nested EventTicket type.
 */
class TmxEventTicketsResponseBody {

    data class EventTicket(
        @SerializedName(value = "event_id")
        private var mEventId: String? = null,
        @SerializedName(value = "unique_id")
        private var mUniqueId: String? = null,
        @SerializedName(value = "disco_event_id")
        private var mDiscoEventId: String? = null,
        @SerializedName(value = "ticket_id")
        private var mTicketId: String? = null,
        @SerializedName(value = "seat_label")
        private var mSeatLabel: String? = null,
        @SerializedName(value = "more_actions")
        private var mTicketActions: List<TicketAction>? = null,
        @SerializedName(value = "added_values")
        private var addedValues: List<AddedValue>? = null,
        @SerializedName(value = "seat_type")
        private var mSeatType: String? = null,
        @SerializedName(value = "general_admission")
        private var mGeneralAdmission: Boolean = false,
        @SerializedName(value = "section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null,
        @SerializedName(value = "seat_increment")
        private var mSeatIncrement: Int = 0,
        @SerializedName(value = "section_label")
        private var mSectionLabel: String? = null,
        @SerializedName(value = "row_label")
        private var mRowLabel: String? = null,
        @SerializedName(value = "ticket_type")
        private val ticketTypeString: String? = null,
        @SerializedName(value = "ticket_type_description")
        private var mTicketTypeDescription: String? = null,
        @SerializedName(value = "order_status")
        private var mOrderStatus: String? = null,
        @SerializedName(value = "transfer_status")
        private var mTransferStatus: String? = null,
        @SerializedName(value = "posting_status")
        private var mPostingStatus: String? = null,
        @SerializedName(value = "sell_button_override_url")
        private var sellButtonOverrideURL: String? = null,
        @SerializedName(value = "event_name")
        private var mEventName: String? = null,
        @SerializedName(value = "seat_transfer_id")
        private var mSeatTransferId: String? = null,
        @SerializedName(value = "seat_posting_id")
        private var mSeatPostingId: String? = null,
        @SerializedName(value = "posting_id")
        private var mPostingId: String? = null,
        @SerializedName(value = "purchase_date")
        private var mPurchaseDate: String? = null,
        @SerializedName(value = "order_purchase_date")
        private var mOrderPurchaseDate: String? = null,
        @SerializedName(value = "print_status")
        private var mPrintStatus: String? = null,
        @SerializedName(value = "print_eligibility")
        private var mPrintEligibility: String? = null,
        @SerializedName(value = "order_source")
        private var mOrderSource: String? = null,
        @SerializedName(value = "is_host_ticket")
        private var mIsHostTicket: Boolean = false,
        @SerializedName(value = "order_id")
        private var mOrderId: String? = null,
        @SerializedName(value = "encoded_order_id")
        private var mEncodedOrderId: String? = null,
        @SerializedName(value = "param_ref")
        private var mRefOrderId: String? = null,
        @SerializedName(value = "terms_and_conditions")
        private var mTerms : String? = null,
        @SerializedName(value = "host_branding")
        private var mHostBranding: HostBranding? = null,
        @SerializedName(value = "delivery_service_type")
        private var mDeliveryServiceType: String? = null,
        @SerializedName(value = "third_party_resale")
        private var mThirdPartyResale  : Boolean = false,
        @SerializedName(value = "posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @SerializedName(value = "transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @SerializedName(value = "transfer_id")
        private var mTransferId: String? = null,
        @SerializedName(value = "recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @SerializedName(value = "seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null,
        @SerializedName(value = "fan_info")
        private var mFanInfo: FanInfo? = null,
        @SerializedName(value = "entry_gate")
        private var mEntryGate: String? = null,
        @SerializedName(value = "delivery")
        private var mDelivery: Delivery? = null,
        @SerializedName(value = "ticket_price")
        private var mTicketPrice: Float = 0f,
        @SerializedName(value = "ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
        @SerializedName(value = "render_status")
        private var mRenderStatus: String? = null,
        @SerializedName(value = "event_code")
        private var mEventCode: String? = null,
        @SerializedName(value = "ticket_description")
        private var ticketDescription: String? = null,
        @SerializedName(value = "ticket_text_lines")
        private var mTicketLines: List<String>? = null,
        @SerializedName(value = "seat_from")
        private var mThirdPartySeatFrom: String? = null,
        @SerializedName(value = "seat_thru")
        private var mThirdPartySeatThru: String? = null,
        @SerializedName(value = "seat_qty")
        private var mThirdPartySeatQty: Int = 0,
        @SerializedName(value = "orders_api")
        private var mOrdersApi: Boolean = false,
        @SerializedName(value = "vip_color")
        private val vipColor: String? = null,
        @SerializedName(value = "vip_text")
        private var vipText: String? = null,
        @SerializedName(value = "event_cpr_status")
        private var eventCPRStatus: String? = null,
        @SerializedName(value = "mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false,
        @SerializedName(value = "host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null,
        @SerializedName(value = "more_actions_status")
        private var moreActionsStatus: String? = null,
        private var exchangeStatus: String? = null,
        private var ticketStatus: String? = null,
        private var displayOrderId: String? = null,
        private var seatIndex: String? = null,
        private var productType: String? = null,
        private var source: EventSource? = null,
        private var isAttended: Boolean = false,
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
        private var mBundledSeatLabelList: List<String> = ArrayList(),
        private var mCurrency: String? = null,
        private var isPresenceEnabledTicket: Boolean = false,
        private var isVoidedOrder: Boolean = false,
        private var isFakeTicket: Boolean = false,
        private var voidedOrderIds: List<String> = ArrayList(),
        private var mEventDate: TmxEventListResponseBody.EventDate? = TmxEventListResponseBody.EventDate(),
        private var mEventDateTimeDescription: String? = null,
        private var refEventId: String? = null,
        private var mVenue: String? = null,
        private var mVenueDetails: String? = null,
        @SerializedName(value = "member_id_filter")
        private var memberIdFilter: String? = null,
        @SerializedName(value = "seat_id")
        private var mSeatId: String? = null,
        private var mIsF2FExchangeEnabled: Boolean = false,
        @SerializedName(value = "price_codes")
        private var priceCodes: List<String>? = null,
        private var mStreamingEvent: Boolean = false,
        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        private var mUseTmtt: Boolean = false,
        private var orderToken: String? = null,
        private var assign: AssignSecureTicket? = null,
        private var assignStatus: String? = null,
        private val isIdentityEntry: Boolean = false,
        private val identityEntryInfoUrl: String? = null,
        private var priceCode: TicketsModuleDelegate.PriceCode? = null,
        private var orderUpgradeEligibility: String? = null,
        private val installmentPlan: InstallmentPlan? = null,
        private var ticketSellManageListingsOverrideURL: String? = null
    ): EventTicketAssign, Serializable
}
