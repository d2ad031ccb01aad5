package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {
    private var mLink: Link? = null

    @Serializable
    data class TmEvent(
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        val deviceBindingId: String? = null,
        var tapEventId: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String?>? = null,
        var mHostOrders: List<HostOrder?>? = null,
        val mPastEvent: Boolean = false,
        var mHostOrderModel: String? = null,
        var mLarge: String? = null,
        var mLink: Link? = null,
        var mEventDate: EventDate? = null,
        var mEventImage: EventImage? = null,
        var externalLink: ExternalLink? = null,
        var mVenue: Venue? = null,
        var mAttraction: Attraction? = null,
        var mEventStatus: String? = null,
        var mThirdPartyResale: Boolean = false,
        var mF2FExchangeEnabled: Boolean = false,
        var seriesMaster: Boolean = false,
        var seriesChild: Boolean = false,
        val mTicketCount: Int = 0,
        var mTransferCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0,
        var mResaleCount: Int = 0,
        var lastUpdate: Long = 0L,
        var canBeTransfered: String? = null,
        var canBeSold: String? = null,
        var streamingEvent: Boolean = false,
        var mPromoterBranding: PromoterBranding? = null,
        var mHealthCheck: HealthCheck? = null,
        var ticketManagement: TicketManagement? = null,
        var isSportXREvent: Boolean = false,
        var mChangeStatus: String? = null,
        val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = true,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        // Default member filter depends on where the event comes from
        var memberIdFilter: String? = when (source) {
            // The default reads source, so source must stay declared before memberIdFilter in this
            // list, or the default no longer compiles. It applies only when no filter is passed or
            // decoded, so an explicit null is kept.
            EventSource.HOST -> "*HOST*"
            // These sources get no filter, the same as a null or unlisted source.
            EventSource.ARCHTICS, EventSource.SPORTXR -> null
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        },
    ) : java.io.Serializable {
        // A missing or empty flag means the action is allowed
        fun canBeTransfered(): Boolean {
            return if (canBeTransfered.isNullOrEmpty()) {
                true
            } else {
                // parseBoolean is true only for "true" in any letter case, so "yes", "1" or "
                // true" with a space all disallow the transfer.
                java.lang.Boolean.parseBoolean(canBeTransfered)
            }
        }

        // Same rule as canBeTransfered(): a null or empty canBeSold allows selling, otherwise only
        // "true" in any case does.
        fun canBeSold(): Boolean {
            return if (canBeSold.isNullOrEmpty()) {
                true
            } else {
                java.lang.Boolean.parseBoolean(canBeSold)
            }
        }

    }
}
