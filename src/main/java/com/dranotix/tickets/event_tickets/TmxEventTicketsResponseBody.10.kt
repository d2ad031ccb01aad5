package com.dranotix.tickets.event_tickets

import android.text.TextUtils
import json.JsonName
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Holder for the types parsed from an event tickets response.
 */
class TmxEventTicketsResponseBody {

    /**
     * A label plus a flag saying whether it should be hidden. Serializable, so it can travel
     * inside an EventTicket.
     */
    class SuppressedLabel(
        @JsonName("label")
        private val mLabel: String,
        @JsonName("suppress")
        private val mIsSuppressed: Boolean
    ) : Serializable

    /**
     * The nullable flags read false when absent. is_nocge, cdoc_supported and show_barcode are
     * non-null and must be present in the response.
     */
    class Delivery(
        @JsonName("is_print_at_home")
        private val mIsPrintAtHome: Boolean?,
        @JsonName("is_tessitura_e_ticket")
        private val mIsTessituraETicket: Boolean?,
        @JsonName("is_eid")
        private var mIsEID: Boolean?,
        @JsonName("is_eid_main")
        private var mIsEIDMain: Boolean?,
        @JsonName("is_primerica")
        private val mIsPrimerica: Boolean?,
        @JsonName("is_nocge")
        private val mIsNoCGE: Boolean,
        @JsonName("cdoc_supported")
        private val mCDocSupported: Boolean,
        @JsonName("show_barcode")
        private val mShowBarcode: Boolean,
        @JsonName("is_mobile_queue_pass")
        val isMobileQueuePass: Boolean?,
        @JsonName("is_secure_pdf_download")
        val isSecurePdfDownload: Boolean?,
        @JsonName("is_tm_distributed_ticket")
        val isTmDistributedTicket: Boolean?
    ) : Serializable {
        fun isPrintAtHome(): Boolean {
            return mIsPrintAtHome ?: false
        }

        fun isTessituraETicket(): Boolean {
            return mIsTessituraETicket ?: false
        }

        fun isEID(): Boolean {
            return mIsEID ?: false
        }

        /**
         * A value from the response or from setEID always wins. Only when it is absent is the flag
         * derived: it is true for a non-CGE event when the client-side check accepts
         * eidAtScanFlag, and false otherwise.
         */
        fun isEID(eidAtScanFlag: Boolean, eventCGE: Boolean): Boolean {
            return mIsEID ?: if (Utils.isNCT2OnClientEnabled(eidAtScanFlag)) {
                !eventCGE
            } else {
                false
            }
        }

        fun isEIDMain(): Boolean {
            return mIsEIDMain ?: false
        }

        fun isPrimerica(): Boolean {
            return mIsPrimerica ?: false
        }

        fun isNoCGE(): Boolean {
            return mIsNoCGE
        }

        fun isCDocSupported(): Boolean {
            return mCDocSupported
        }

        /**
         * Overrides the parsed value, so the two-argument isEID then ignores its flags.
         */
        fun setEID(eid: Boolean) {
            mIsEID = eid
        }

        /**
         * Overrides the parsed is_eid_main value.
         */
        fun setEIDMain(eidMain: Boolean) {
            mIsEIDMain = eidMain
        }

        fun getShowBarcode(): Boolean {
            return mShowBarcode
        }
    }

    /**
     * Every field is optional. Getters turn a missing string into "" and a missing payment count
     * into 0.
     */
    class InstallmentPlan(
        @JsonName("monthly_price_display")
        private val monthlyPriceDisplay: String? = null,
        @JsonName("number_of_payments")
        private val numberOfPayments: Int? = null,
        @JsonName("apr_display")
        private val aprDisplay: String? = null,
        @JsonName("down_payment_display")
        private val downPaymentDisplay: String? = null,
        @JsonName("finance_fee_display")
        private val financeFeeDisplay: String? = null,
        @JsonName("total_price_display")
        private val totalPriceDisplay: String? = null,
        @JsonName("future_payment_date")
        private val futurePaymentDate: String? = null,
    ) : Serializable {
        fun getMonthlyPriceDisplay() = monthlyPriceDisplay ?: ""

        fun getNumberOfPayments() = numberOfPayments ?: 0

        fun getAprDisplay() = aprDisplay ?: ""

        fun getDownPaymentDisplay() = downPaymentDisplay ?: ""

        /**
         * Reads total_price_display, not a separate future-total field.
         */
        fun getFutureTotalDisplay() = totalPriceDisplay ?: ""

        fun getFinanceFeeDisplay() = financeFeeDisplay ?: ""

        fun getFuturePaymentDate() = futurePaymentDate ?: ""

    }

    class FanInfo(
        @JsonName("displayname")
        val displayName: String,
        @JsonName("cigemail")
        val cigemail: String?,
        @JsonName("tm_user_id")
        val tmUserId: String?
    ) : Serializable

    /**
     * Missing seat fields read "" and a missing attribute order reads 0.
     */
    class SeatAttributes(
        @JsonName("seatnum")
        private val mSeatNum: String?,
        @JsonName("seatsec")
        private val mSeatSection: String?,
        @JsonName("seatrow")
        private val mSeatRow: String?,
        @JsonName("attribute_order")
        private val mAttributeOrder: Int?
    ) : Serializable {

        fun getSeatNum(): String {
            return mSeatNum ?: ""
        }

        fun getSeatSection(): String {
            return mSeatSection ?: ""
        }

        fun getSeatRow(): String {
            return mSeatRow ?: ""
        }

        fun getAttributeOrder(): Int {
            return mAttributeOrder ?: 0
        }

    }

    class EventTicket(
        @JsonName("event_id")
        private var mEventId: String? = null,
        @JsonName("unique_id")
        private var mUniqueId: String? = null,
        @JsonName("disco_event_id")
        private var mDiscoEventId: String? = null,
        @JsonName("ticket_id")
        private var mTicketId: String? = null,
        @JsonName("seat_label")
        private var mSeatLabel: String? = null,
        @JsonName("more_actions")
        private var mTicketActions: List<TicketAction>? = null,
        @JsonName("added_values")
        private var addedValues: List<AddedValue>? = null,
        @JsonName("seat_type")
        private var mSeatType: String? = null,
        @JsonName("general_admission")
        private var mGeneralAdmission: Boolean = false,
        @JsonName("section_label_override")
        private var mSectionLabelOverride: SuppressedLabel? = null,
        @JsonName("row_label_override")
        private var mRowLabelOverride: SuppressedLabel? = null,
        @JsonName("seat_label_override")
        private var mSeatLabelOverride: SuppressedLabel? = null,
        @JsonName("seat_increment")
        private var mSeatIncrement: Int = 0,
        @JsonName("section_label")
        private var mSectionLabel: String? = null,
        @JsonName("row_label")
        private var mRowLabel: String? = null,
        @JsonName("ticket_type")
        private val ticketTypeString: String? = null,
        @JsonName("ticket_type_description")
        private var mTicketTypeDescription: String? = null,
        @JsonName("order_status")
        private var mOrderStatus: String? = null,
        @JsonName("transfer_status")
        private var mTransferStatus: String? = null,
        @JsonName("posting_status")
        private var mPostingStatus: String? = null,
        @JsonName("sell_button_override_url")
        private var sellButtonOverrideURL: String? = null,
        @JsonName("event_name")
        private var mEventName: String? = null,
        @JsonName("seat_transfer_id")
        private var mSeatTransferId: String? = null,
        @JsonName("seat_posting_id")
        private var mSeatPostingId: String? = null,
        @JsonName("posting_id")
        private var mPostingId: String? = null,
        @JsonName("purchase_date")
        private var mPurchaseDate: String? = null,
        @JsonName("order_purchase_date")
        private var mOrderPurchaseDate: String? = null,
        @JsonName("print_status")
        private var mPrintStatus: String? = null,
        @JsonName("print_eligibility")
        private var mPrintEligibility: String? = null,
        @JsonName("order_source")
        private var mOrderSource: String? = null,
        @JsonName("is_host_ticket")
        private var mIsHostTicket: Boolean = false,
        @JsonName("order_id")
        private var mOrderId: String? = null,
        @JsonName("encoded_order_id")
        private var mEncodedOrderId: String? = null,
        @JsonName("param_ref")
        private var mRefOrderId: String? = null,
        @JsonName("terms_and_conditions")
        private var mTerms: String? = null,
        @JsonName("host_branding")
        private var mHostBranding: HostBranding? = null,
        @JsonName("delivery_service_type")
        private var mDeliveryServiceType: String? = null,
        @JsonName("third_party_resale")
        private var mThirdPartyResale: Boolean = false,
        @JsonName("posting")
        private var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @JsonName("transfer")
        private var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @JsonName("transfer_id")
        private var mTransferId: String? = null,
        @JsonName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @JsonName("seat_attributes")
        private var mSeatAttributes: List<SeatAttributes>? = null,
        @JsonName("fan_info")
        private var mFanInfo: FanInfo? = null,
        @JsonName("entry_gate")
        private var mEntryGate: String? = null,
        @JsonName("delivery")
        private var mDelivery: Delivery? = null,
        @JsonName("ticket_price")
        private var mTicketPrice: Float = 0f,
        @JsonName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,
        @JsonName("render_status")
        private var mRenderStatus: String? = null,
        @JsonName("event_code")
        private var mEventCode: String? = null,
        @JsonName("ticket_description")
        private var ticketDescription: String? = null,
        @JsonName("ticket_text_lines")
        private var mTicketLines: List<String>? = null,
        @JsonName("seat_from")
        private var mThirdPartySeatFrom: String? = null,
        @JsonName("seat_thru")
        private var mThirdPartySeatThru: String? = null,
        @JsonName("seat_qty")
        private var mThirdPartySeatQty: Int = 0,
        @JsonName("orders_api")
        private var mOrdersApi: Boolean = false,
        @JsonName("vip_color")
        private val vipColor: String? = null,
        @JsonName("vip_text")
        private var vipText: String? = null,
        @JsonName("event_cpr_status")
        private var eventCPRStatus: String? = null,
        @JsonName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean = false,
        @JsonName("host_v3_branding")
        private var hostv3Branding: HostV3Branding? = null,
        @JsonName("more_actions_status")
        private var moreActionsStatus: String? = null,
        @JsonName("exchange_status")
        private var exchangeStatus: String? = null,
        @JsonName("ticket_status")
        private var ticketStatus: String? = null,
        @JsonName("display_order_id")
        private var displayOrderId: String? = null,
        @JsonName("seat_index")
        private var seatIndex: String? = null,
        @JsonName("product_type")
        private var productType: String? = null,
        @JsonName("ticket_source")
        private var source: EventSource? = null,
        @JsonName("is_attended")
        private var isAttended: Boolean = false,
        @JsonName("is_global")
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
        private var mEventDate: TmxEventListResponseBody.EventDate? = null,
        private var mEventDateTimeDescription: String? = null,
        private var refEventId: String? = null,
        private var mVenue: String? = null,
        private var mVenueDetails: String? = null,
        private var memberIdFilter: String? = null,
        private var mSeatId: String? = null,
        private var mIsF2FExchangeEnabled: Boolean = false,
        private var priceCodes: List<String>? = null,
        private var mStreamingEvent: Boolean = false,
        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        private var mUseTmtt: Boolean = false,
        private val orderToken: String? = null,
        private var assign: AssignSecureTicket? = null,
        private var assignStatus: String? = null,
        private val isIdentityEntry: Boolean = false,
        private val identityEntryInfoUrl: String? = null,
        private var priceCode: TicketsModuleDelegate.PriceCode? = null,
        private val orderUpgradeEligibility: String? = null,
        private val installmentPlan: InstallmentPlan? = null,
        private val ticketSellManageListingsOverrideURL: String? = null

    ) : Serializable, EventTicketAssign {
        private var mPostingPolicyTickets: ArrayList<PostingPolicyTickets> = ArrayList()

        // Setters return this so several changes can be chained on one action.
        class TicketAction(
            @JsonName("action_type")
            private var mActionTitle: String?,
            @JsonName("action_text")
            private var mActionMessage: String?,
            @JsonName("action_value")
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

        fun getAssignStatus(): String {
            return assignStatus ?: ""
        }

        fun setAssign(assign: AssignSecureTicket?) {
            this.assign = assign
        }

        fun getAssign(): AssignSecureTicket? {
            return this.assign
        }

        fun getIsIdentityEntry(): Boolean {
            return isIdentityEntry
        }

        fun getIdentityEntryInfoUrl(): String {
            return identityEntryInfoUrl ?: ""
        }

        fun getIsMfaOnViewBarcodeEnabled(): Boolean {
            return isMfaOnViewBarcodeEnabled
        }

        fun getPriceCode(): TicketsModuleDelegate.PriceCode? {
            return priceCode?.let { priceCode }
        }

        fun setPriceCode(priceCode: TicketsModuleDelegate.PriceCode?) {
            this.priceCode = priceCode
        }

        // When the stored code does not resolve, the default price code is returned in its place.
        fun getSanitizedPriceCode(): TicketsModuleDelegate.PriceCode? {
            return TicketsModuleDelegate.PriceCode.getPriceCode(priceCode)
                ?: TicketsModuleDelegate.PriceCode.getDefaultValue()
        }

        fun getOrdersApi(): Boolean {
            return mOrdersApi
        }

        // Cuts the raw id at the first ";" and, only if there is none, at the first "/". A ";"
        // wins even when a "/" comes earlier, so "A/B;C" gives "A/B". "123ABC;x" gives "123ABC". A
        // null id gives "".
        fun getSanitizedEventId(): String {
            mEventId?.run {
                var index = indexOf(";")
                index = if (index != -1) index else indexOf("/")
                return if (index == -1) this else substring(0, index)
            }
            return ""
        }

        // An empty or null disco id falls back to the sanitized event id. Otherwise the id is cut
        // at the first "?" or, if there is none, at the first "/". "vv1?a=b" gives "vv1".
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

        // Only global tickets expose the unique id, and only after it has passed through
        // encryptUUID. All other tickets give "".
        fun getSanitizedUUID(): String {
            return if (isGlobal()) {
                Utils.encryptUUID(mUniqueId)
            } else {
                Utils.getEmptyString()
            }
        }

        // A missing encoded order id is passed on as "" rather than null.
        fun getNidsOrderId(): String {
            val mEncodedOrderId = getEncodedOrderId()
            return Utils.extractNIDOrderId(mEncodedOrderId)
        }

        // Keeps only the text before the first "_" and lowercases it, so "MOBILE_TRANSFER" gives
        // "mobile". A value without "_" is lowercased whole. Null gives "".
        fun getSanitizedDeliveryServiceType(): String {
            mDeliveryServiceType?.run {
                val index = indexOf("_")
                return if (index != -1) {
                    substring(0, index).toLowerCase()
                } else {
                    return toLowerCase()
                }
            }
            return Utils.getEmptyString()
        }

        fun getDiscoEventId(): String? {
            return mDiscoEventId
        }

        fun getTicketId(): String? {
            return mTicketId
        }

        // The server may send the text "null" in any case; it is shown as "", as is a missing
        // label.
        fun getSeatLabel(): String {
            return if ("null".equals(mSeatLabel, ignoreCase = true)) {
                ""
            } else mSeatLabel ?: ""
        }

        // Replaces a missing list with an empty one and stores it. After the first call the field
        // is never null, and the list is shared with later callers.
        fun getTicketActions(): List<TicketAction>? {
            if (mTicketActions == null) {
                mTicketActions = ArrayList()
            }
            return mTicketActions
        }

        // Same lazy fill as getTicketActions. The trailing elvis only satisfies the type, because
        // the field is already non-null at that point.
        fun getSanitizedTicketActions(): List<TicketAction> {
            if (mTicketActions == null) {
                mTicketActions = ArrayList()
            }
            return mTicketActions ?: ArrayList()
        }

        fun getSeatType(): String? {
            return mSeatType
        }

        fun isGeneralAdmission(): Boolean {
            return mGeneralAdmission
        }

        fun getSectionLabelOverride(): SuppressedLabel? {
            return mSectionLabelOverride
        }

        fun getRowLabelOverride(): SuppressedLabel? {
            return mRowLabelOverride
        }

        fun getSeatLabelOverride(): SuppressedLabel? {
            return mSeatLabelOverride
        }

        fun getSeatIncrement(): Int {
            return mSeatIncrement
        }

        // The text "null" becomes "", but a missing label still comes back as null, unlike
        // getSeatLabel.
        fun getSectionLabel(): String? {
            return if ("null".equals(mSectionLabel, ignoreCase = true)) {
                ""
            } else mSectionLabel
        }

        // Same rule as getSectionLabel: the text "null" becomes "", and an absent value stays
        // null.
        fun getRowLabel(): String? {
            return if ("null".equals(mRowLabel, ignoreCase = true)) {
                ""
            } else mRowLabel
        }

        // Checks the raw labels, not the sanitized ones. Both must be present and each shorter
        // than 23 characters. A literal "null" label counts as 4 characters and passes.
        fun hasColorCoding(): Boolean {
            if (mSectionLabel != null && mRowLabel != null) {
                if (mSectionLabel!!.length < 23 && mRowLabel!!.length < 23) {
                    return true
                }
                return false
            }
            return false
        }

        // Only general admission tickets report a count, taken from seat_increment: 4 gives "4".
        // All others give "".
        fun getNumSeats(): String {
            return if (mGeneralAdmission) {
                getSeatIncrement().toString()
            } else Utils.getEmptyString()
        }

        // A missing ticket type reads "".
        fun getTicketTypeString(): String? {
            return ticketTypeString?.let { ticketTypeString } ?: Utils.getEmptyString()
        }

        // The raw ticket_type string is mapped to the enum; the mapping decides how unknown values
        // are handled.
        fun getTicketType(): Tickets.TicketType {
            return Tickets.TicketType.getTicketType(ticketTypeString)
        }

        fun getTicketTypeDescription(): String? {
            return mTicketTypeDescription
        }

        fun getOrderStatus(): String? {
            return mOrderStatus
        }

        // Returns "" when the given disco id differs from this ticket's sanitized one, ignoring
        // case. When isTesla is set, a "refunded" status is reported as completed. Any other
        // status is returned unchanged.
        fun getOrderStatus(discoEventId: String, isTesla: Boolean): String? {
            if (!discoEventId.equals(getSanitizedDiscoEventId(), ignoreCase = true)) {
                return ""
            }
            if (isTesla && "refunded".equals(mOrderStatus, ignoreCase = true)) {
                return Tickets.STATUS_COMPLETED
            }
            return mOrderStatus
        }

        fun getTransferStatus(): String? {
            return mTransferStatus
        }

        fun getPostingStatus(): String? {
            return mPostingStatus
        }

        fun getSellButtonOverrideURL(): String? {
            return sellButtonOverrideURL
        }

        fun getEventName(): String? {
            return mEventName
        }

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

        // The raw order_source string is mapped through OrderSource; setOrderSource stores the raw
        // string.
        fun getOrderSource(): OrderSource? {
            return OrderSource.getOrderSource(mOrderSource)
        }

        fun setOrderSource(orderSource: String?) {
            this.mOrderSource = orderSource
        }

        fun isHostTicket(): Boolean {
            return mIsHostTicket
        }

        fun setHostTicket(isHostTicket: Boolean) {
            mIsHostTicket = isHostTicket
        }

        fun getOrderId(): String? {
            return mOrderId
        }

        fun getEncodedOrderId(): String {
            return mEncodedOrderId ?: ""
        }

        // A null or empty vip_color falls back to the fixed default color. Any other value is
        // passed through without checking its format.
        fun getColorCode(): String {
            return if (TextUtils.isEmpty(vipColor)) {
                "#33D19E"
            } else vipColor ?: ""
        }

        fun getVipText(): String? {
            return vipText
        }

        // The text "null" in any case and a missing value both give "".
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

        fun getOrderUpgradeEligibility(): String {
            return orderUpgradeEligibility ?: ""
        }

        fun getHostBranding(): HostBranding? {
            return mHostBranding
        }

        fun getDeliveryServiceType(): String? {
            return mDeliveryServiceType
        }

        fun isThirdPartyResale(): Boolean {
            return mThirdPartyResale
        }

        fun getPosting(): TmxPostingDetailsResponseBody.TmxPostingItem? {
            return mPosting
        }

        fun setPosting(posting: TmxPostingDetailsResponseBody.TmxPostingItem?) {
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

        fun setTransfer(transfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?) {
            mTransfer = transfer
        }

        fun getSeatAttributes(): List<SeatAttributes>? {
            return mSeatAttributes
        }

        // A missing attribute list reads as a fresh empty list, which is not stored back.
        fun getSanitizedSeatAttributes(): List<SeatAttributes> {
            return mSeatAttributes ?: ArrayList()
        }

        fun getFanInfo(): FanInfo? {
            return mFanInfo
        }

        fun getEntryGate(): String {
            return mEntryGate ?: ""
        }

        fun setEntryGate(entryGate: String) {
            this.mEntryGate = entryGate
        }

        // attrIsCarfaxEnabled must not be null, because the !! throws before any delivery is
        // returned. When it is true, the delivery is hidden and null is returned.
        fun getSecureDelivery(attrIsCarfaxEnabled: Boolean?): Delivery? {
            return if (attrIsCarfaxEnabled!!) {
                null
            } else mDelivery
        }

        fun getDelivery(): Delivery? {
            return mDelivery
        }

        // Fallback used when the response has no delivery block. Every flag is false except the
        // eighth argument, show_barcode, which is true. A ticket without delivery data therefore
        // still shows its barcode.
        fun getSanitizedDelivery(): Delivery {
            return if (mDelivery != null) {
                mDelivery!!
            } else {
                Delivery(false, false, false, false, false, false, false, true, false, false, false)
            }
        }

        fun getTicketPrice(): Float {
            return mTicketPrice
        }

        fun getTicketPriceBreakdown(): List<BreakdownPrice>? {
            return mTicketPriceBreakdown
        }

        // A missing breakdown reads as a fresh empty list, which is not stored back.
        fun getSanitizedTicketPriceBreakdown(): List<BreakdownPrice> {
            return mTicketPriceBreakdown ?: ArrayList()
        }

        fun getRenderStatus(): String {
            return mRenderStatus ?: ""
        }

        fun getEventCode(): String {
            return mEventCode ?: ""
        }

        // Strips every underscore and appends the "§EC" suffix, so "AB_12" gives "AB12§EC". Null
        // and empty codes both give "" with no suffix.
        fun getSanitizedEventCode(): String {
            mEventCode?.apply {
                return if (isNotEmpty()) replace("_", "") + "§EC" else ""
            }
            return ""
        }

        fun getTicketDescription(): String? {
            return ticketDescription
        }

        // Stores an empty list in place of a missing one, so the field stays non-null after this
        // call.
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

        fun getThirdPartySeatFrom(): String {
            return mThirdPartySeatFrom ?: ""
        }

        fun getThirdPartySeatThru(): String {
            return mThirdPartySeatThru ?: ""
        }

        fun getThirdPartySeatQty(): Int {
            return mThirdPartySeatQty
        }

        // Null when the response carried no host_v3_branding.
        fun getTermsUrl(): String? {
            return if (hostv3Branding != null) {
                hostv3Branding!!.termsUrl
            } else null
        }

        // Null when there is no v3 branding; otherwise the light or dark logo is picked by
        // isLight.
        fun getLogoBody(isLight: Boolean): String? {
            return if (hostv3Branding != null) {
                hostv3Branding!!.getLogoBody(isLight)
            } else null
        }

        fun getEventCPRStatus(): CPRStatus {
            return CPRStatus.getCPRStatus(eventCPRStatus)
        }

        fun getMoreActionsStatus(): MoreActionsStatus {
            return MoreActionsStatus.getMoreActionsStatus(moreActionsStatus)
        }

        fun getTicketStatus(): TicketStatus? {
            return TicketStatus.getTicketStatus(ticketStatus)
        }

        fun getProductType(): EventProductType? {
            return EventProductType.getEventProductType(productType)
        }

        fun setProductType(productType: String) {
            this.productType = productType
        }

        // A missing source is stored as UNKNOWN. After that first call this getter never returns
        // null.
        fun getSource(): EventSource? {
            if (source == null) source = EventSource.UNKNOWN
            return source
        }

        fun setSource(source: EventSource) {
            this.source = source
        }

        fun getIsPastEvent(): Boolean {
            return mIsPastEvent
        }

        fun setIsPastEvent(isPastEvent: Boolean) {
            mIsPastEvent = isPastEvent
        }

        fun getAttended(): Boolean {
            return isAttended
        }

        fun setIsAttended(isAttended: Boolean) {
            this.isAttended = isAttended
        }

        fun getExchangeStatus(): ExchangeStatus? {
            return ExchangeStatus.getExchangeStatus(exchangeStatus)
        }

        // A missing display order id reads "".
        fun getDisplayOrderId(): String {
            return if (displayOrderId == null) Utils.getEmptyString() else displayOrderId ?: ""
        }

        // The text "null" in any case gives "". A missing index also gives "".
        fun getSeatIndex(): String? {
            return "null".equals(seatIndex, ignoreCase = true)
                .ternary(Utils.getEmptyString()) { seatIndex ?: "" }
        }

        // A ticket counts as multi-order as soon as it has at least one voided order id.
        fun getIsMultiOrder(): Boolean {
            return voidedOrderIds.isNotEmpty()
        }

        fun getMultiFlowUrl(): String? {
            return ticketSellManageListingsOverrideURL
        }

        fun isGlobal(): Boolean {
            return isGlobal
        }

        fun setGlobal(isGlobal: Boolean) {
            this.isGlobal = isGlobal
        }

    }

}
