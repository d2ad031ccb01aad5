package com.dranotix.tickets.eventlist

import java.io.Serializable
import serialization.Serializable2

/**
 * TmEvent implements java.io.Serializable, so every non-null nested value it holds must be
 * serializable too, or Java serialization fails at runtime. As a data class, its equality compares
 * every constructor value, lastUpdate and hasAddToPhoneBannerShown included.
 */
@Serializable2
class TmxEventListResponseBody {

    private var mLink: Link? = null

    /**
     * This model class describes attributes for an event.
     */
    @Serializable2
    data class TmEvent(
        var mGlobalEventId: String?,
        var mHostEventId: String?,
        val deviceBindingId: String?,
        var tapEventId: String?,
        var mArchticsEventCode: String?,
        var mDescription: String?,
        var mEventCode: String?,
        var mEventTypeName: String?,
        var mName: String?,
        var mHostOrderIds: List<String>?,
        var mHostOrders: List<HostOrder>?,
        val mPastEvent: Boolean,
        var mHostOrderModel: String?,
        var mLarge: String?,
        var mLink: Link?,
        var mEventDate: EventDate?,
        var mEventImage: EventImage?,
        var externalLink: ExternalLink?,
        var mVenue: Venue?,
        var mAttraction: Attraction?,
        var mEventStatus: String?,
        var mThirdPartyResale: Boolean,
        var mF2FExchangeEnabled: Boolean,
        var seriesMaster: Boolean,
        var seriesChild: Boolean,
        val mTicketCount: Int,
        var mTransferCount: Int,
        var mResaleSoldCount: Int,
        var mTransferCompleteCount: Int,
        var mTransferSentCount: Int,
        var mResaleCount: Int,
        var lastUpdate: Long,
        var canBeTransfered: String?,
        var canBeSold: String?,
        var streamingEvent: Boolean,
        var mPromoterBranding: PromoterBranding?,
        var mHealthCheck: HealthCheck?,
        var ticketManagement: TicketManagement?,
        var isSportXREvent: Boolean,
        var mChangeStatus: String?,
        private val archticsEventId: String?,
        var mColor: String?,
        var eventId: String?,
        var hasAddToPhoneBannerShown: Boolean,
        var isLarge: Boolean,
        var retEnabled: Boolean,
        var source: EventSource?,
        var hostEvent: Boolean,
        var ordersApi: Boolean,
        var disableAddOn: Boolean,
        var bulkTransferEnabled: Boolean,
        var isAttendeeBannerEnabled: Boolean,
        var assignEnabled: Boolean,
        var disableAddToWalletAssignMessaging: Boolean,
        var memberIdFilter: String?
    ) : Serializable {

        fun getArchticsEventId(): String? = mGlobalEventId
        // These getters read the backing fields on every call, and most of those fields are var,
        // so a later assignment changes what they return.
        val resaleSoldCount: Int get() = mResaleSoldCount
        val transferCompleteCount: Int get() = mTransferCompleteCount
        val hostOrders: List<HostOrder>? get() = mHostOrders
        val hostEventId: String? get() = mHostEventId
        val eventStatus: String? get() = mEventStatus
        // Never null: a missing mHostOrderIds list is reported as an empty list, so callers can
        // iterate without a null check.
        val eventOrderIds: List<String> get() = mHostOrderIds ?: emptyList()
        val eventName: String? get() = mName
        val eventImage: EventImage? get() = mEventImage
        val venue: Venue? get() = mVenue
        val eventDate: EventDate? get() = mEventDate
        val eventCode: String? get() = mEventCode
        // mPastEvent is a val, fixed when the event is built.
        val isPastEvent: Boolean get() = mPastEvent
        val transferSentCount: Int get() = mTransferSentCount
        val transferCount: Int get() = mTransferCount
        val isF2FExchangeEnabled: Boolean get() = mF2FExchangeEnabled
        val isSeriesChild: Boolean get() = seriesChild
        val resaleCount: Int get() = mResaleCount
    }
}
