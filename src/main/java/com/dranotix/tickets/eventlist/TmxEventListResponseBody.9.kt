package com.dranotix.tickets.eventlist

import java.io.Serializable

/**
 * Both serialization systems apply here: kotlinx handles the nested type, and TmEvent also
 * implements java.io.Serializable.
 */
@kotlinx.serialization.Serializable
class TmxEventListResponseBody {

    private var mLink: Link? = null

    @kotlinx.serialization.Serializable
    class TmEvent: Serializable {
        var mGlobalEventId: String? = null

        var mHostEventId: String? = null

        /**
         * Only a decoder can give this a value other than its default. Within this class, only
         * toString reads it.
         */
        private val deviceBindingId: String? = null

        var tapEventId: String? = null

        var mArchticsEventCode: String? = null

        var mDescription: String? = null

        var mEventCode: String? = null

        var mEventTypeName: String? = null

        var mName: String? = null

        var mHostOrderIds: List<String>? = null

        var mHostOrders: List<HostOrder>? = null

        private val mPastEvent = false

        var mHostOrderModel: String? = null

        var mLarge: String? = null

        var mLink: Link? = null

        var mEventDate: EventDate? = null

        var mEventImage: EventImage? = null

        var externalLink: ExternalLink? = null

        var mVenue: Venue? = null

        var mAttraction: Attraction? = null

        var mEventStatus: String? = null

        var mThirdPartyResale: Boolean = false

        var mF2FExchangeEnabled: Boolean = false

        var seriesMaster: Boolean = false

        var seriesChild: Boolean = false

        /**
         * Every property with a default is optional to kotlinx, so a missing count decodes as 0.
         */
        private val mTicketCount = 0

        var mTransferCount = 0

        var mResaleSoldCount = 0

       var mTransferCompleteCount = 0

        var mTransferSentCount = 0

        var mResaleCount = 0

        var lastUpdate: Long = 0

        var canBeTransfered: String? = null

        var canBeSold: String? = null

        var streamingEvent: Boolean = false

        var mPromoterBranding: PromoterBranding? = null

        var mHealthCheck: HealthCheck? = null

        var ticketManagement: TicketManagement? = null

        var isSportXREvent: Boolean = false

        var mChangeStatus: String? = null

        private val archticsEventId: String? = null

        var mColor: String? = null

        var eventId: String? = null

        var hasAddToPhoneBannerShown: Boolean = false

        var isLarge: Boolean = false

        var retEnabled: Boolean = false

        var source: EventSource? = null

        var hostEvent: Boolean = false

        var ordersApi: Boolean = false

        var disableAddOn: Boolean = false

        var bulkTransferEnabled: Boolean = false

        var isAttendeeBannerEnabled: Boolean = false

        var assignEnabled: Boolean = false

        var disableAddToWalletAssignMessaging: Boolean = false

        var memberIdFilter: String? = null

        /**
         * These setters do not clash with the generated property setters, whose JVM names keep the
         * m prefix (setMResaleCount).
         */
        fun setResaleCount(mResaleCount: Int) {
            this.mResaleCount = mResaleCount
        }

        fun setResaleSoldCount(mResaleSoldCount: Int) {
            this.mResaleSoldCount = mResaleSoldCount
        }

        fun setTransferCompleteCount(mTransferCompleteCount: Int) {
            this.mTransferCompleteCount = mTransferCompleteCount
        }

        fun setTransferCount(mTransferCount: Int) {
            this.mTransferCount = mTransferCount
        }

        fun setTransferSentCount(transferSentCount: Int) {
            mTransferSentCount = transferSentCount
        }

        /**
         * Lists every field by hand, private ones included. A new field must be added here as
         * well.
         */
        override fun toString(): String {
            return "TmEvent(mGlobalEventId=$mGlobalEventId, mHostEventId=$mHostEventId, " +
                    "deviceBindingId=$deviceBindingId, tapEventId=$tapEventId, mArchticsEventCode=$mArchticsEventCode, " +
                    "mDescription=$mDescription, mEventCode=$mEventCode, mEventTypeName=$mEventTypeName, mName=$mName, " +
                    "mHostOrderIds=$mHostOrderIds, mHostOrders=$mHostOrders, mPastEvent=$mPastEvent, " +
                    "mHostOrderModel=$mHostOrderModel, mLarge=$mLarge, mLink=$mLink, mEventDate=$mEventDate, " +
                    "mEventImage=$mEventImage, externalLink=$externalLink, mVenue=$mVenue, mAttraction=$mAttraction, " +
                    "mEventStatus=$mEventStatus, mThirdPartyResale=$mThirdPartyResale, mF2FExchangeEnabled=$mF2FExchangeEnabled, " +
                    "seriesMaster=$seriesMaster, seriesChild=$seriesChild, mTicketCount=$mTicketCount, mTransferCount=$mTransferCount, " +
                    "mResaleSoldCount=$mResaleSoldCount, mTransferCompleteCount=$mTransferCompleteCount, mTransferSentCount=$mTransferSentCount, " +
                    "mResaleCount=$mResaleCount, lastUpdate=$lastUpdate, canBeTransfered=$canBeTransfered, canBeSold=$canBeSold, " +
                    "streamingEvent=$streamingEvent, mPromoterBranding=$mPromoterBranding, mHealthCheck=$mHealthCheck, " +
                    "ticketManagement=$ticketManagement, isSportXREvent=$isSportXREvent, mChangeStatus=$mChangeStatus, " +
                    "archticsEventId=$archticsEventId, mColor=$mColor, eventId=$eventId, " +
                    "hasAddToPhoneBannerShown=$hasAddToPhoneBannerShown, isLarge=$isLarge, retEnabled=$retEnabled, " +
                    "source=$source, hostEvent=$hostEvent, ordersApi=$ordersApi, disableAddOn=$disableAddOn, " +
                    "bulkTransferEnabled=$bulkTransferEnabled, isAttendeeBannerEnabled=$isAttendeeBannerEnabled, " +
                    "assignEnabled=$assignEnabled, disableAddToWalletAssignMessaging=$disableAddToWalletAssignMessaging, " +
                    "memberIdFilter=$memberIdFilter)"
        }

        /**
         * This property has no backing field, so kotlinx does not serialize it. It always mirrors
         * streamingEvent.
         */
        val isStreamingEvent: Boolean
            get() = streamingEvent
    }

}
