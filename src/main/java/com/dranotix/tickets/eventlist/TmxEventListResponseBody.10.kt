package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

/**
 * TmEvent is also java.io.Serializable, so every non-null nested value it holds must be
 * Serializable too, or Java serialization throws.
 */
@Serializable
class TmxEventListResponseBody {
    private var mLink: Link? = null

    /**
     * A class that contains details of event
     */
    @Serializable
    class TmEvent(
        private var mGlobalEventId: String? = null,
        private var mHostEventId: String? = null,
        private val deviceBindingId: String? = null,
        private var tapEventId: String? = null,
        private var mArchticsEventCode: String? = null,
        private var mDescription: String? = null,
        private var mEventCode: String? = null,
        private var mEventTypeName: String? = null,
        private var mName: String? = null,
        private var mHostOrderIds: List<String>? = null,
        private var mHostOrders: List<HostOrder>? = null,
        private val mPastEvent: Boolean = false,
        private var mHostOrderModel: String? = null,
        private var mLarge: String? = null,
        private var mLink: Link? = null,
        private var mEventDate: EventDate? = null,
        private var mEventImage: EventImage? = null,
        private var externalLink: ExternalLink? = null,
        private var mVenue: Venue? = null,
        private var mAttraction: Attraction? = null,
        private var mEventStatus: String? = null,
        private var mThirdPartyResale: Boolean = false,
        private var mF2FExchangeEnabled: Boolean = false,
        private var seriesMaster: Boolean = false,
        private var seriesChild: Boolean = false,
        private val mTicketCount: Int = 0,
        private var mTransferCount: Int = 0,
        private var mResaleSoldCount: Int = 0,
        private var mTransferCompleteCount: Int = 0,
        private var mTransferSentCount: Int = 0,
        private var mResaleCount: Int = 0,
        private var lastUpdate: Long = 0L,
        private var canBeTransfered: String? = null,
        private var canBeSold: String? = null,
        private var streamingEvent: Boolean = false,
        private var mPromoterBranding: PromoterBranding? = null,
        private var mHealthCheck: HealthCheck? = null,
        private var ticketManagement: TicketManagement? = null,
        private var isSportXREvent: Boolean = false,
        private var mChangeStatus: String? = null,
        private val archticsEventId: String? = null,
        private var mColor: String? = null,
        private var eventId: String? = null,
        private var hasAddToPhoneBannerShown: Boolean = false,
        private var isLarge: Boolean = false,
        private var retEnabled: Boolean = false,
        private var source: EventSource? = null,
        private var hostEvent: Boolean = false,
        private var ordersApi: Boolean = false,
        private var disableAddOn: Boolean = true,
        private var bulkTransferEnabled: Boolean = false,
        private var isAttendeeBannerEnabled: Boolean = false,
        private var assignEnabled: Boolean = false,
        private var disableAddToWalletAssignMessaging: Boolean = false,
        // Defaults to a filter derived from the event source
        var memberIdFilter: String? = when (source) {
            // This default is evaluated only when the caller omits memberIdFilter, and it can read
            // source only because source is declared earlier in the parameter list. Moving
            // memberIdFilter above source stops it compiling. For example, source = HOST gives
            // "*HOST*", while a null source or any value other than HOST or MICROFLEX gives null.
            EventSource.HOST -> "*HOST*"
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        }
    ) : java.io.Serializable
}
