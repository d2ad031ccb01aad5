package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    @Serializable
    data class PromoterBranding(
        @SerialName(value = "branded_logo_url_1") var brandedUrl1: String? = null,
        @SerialName(value = "branded_logo_url_2") var brandedUrl2: String? = null,
        @SerialName(value = "branded_logo_url_3") var brandedUrl3: String? = null,
        var color: String? = null
    ) : java.io.Serializable {

        companion object {
            /**
             * This ID governs java.io.Serializable only, not the JSON mapping. Keep it stable
             * while stored or passed streams must still read.
             */
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    /**
     * When a key is absent, the defaults apply: an empty url and false for enabled.
     */
    @Serializable
    data class TicketManagement(
        @SerialName(value = "url") var manageUrl: String = "",
        @SerialName(value = "enabled") var manageEnabled: Boolean = false
    ) : java.io.Serializable {

        companion object {
            private const val serialVersionUID = -682373158220178688L
        }
    }

    @Serializable
    data class TmEvent(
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
        private var lastUpdate: Long = 0,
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
        private var disableAddOn: Boolean = false,
        private var bulkTransferEnabled: Boolean = false,
        private var isAttendeeBannerEnabled: Boolean = false,
        private var assignEnabled: Boolean = false,
        private var disableAddToWalletAssignMessaging: Boolean = false,
        private var memberIdFilter: String? = null
    ) : java.io.Serializable {

        companion object {
            /**
             * Fixed so that Java-serialized TmEvent instances keep deserializing. Changing it
             * makes earlier streams fail with InvalidClassException.
             */
            private const val serialVersionUID = -5736783115358512884L
        }
    }

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName

        /**
         * Returns null for a null response or a SerializationException, without reaching Koin in
         * the null case. Any other exception propagates to the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            return response?.let {
                try {
                    // The Json instance is the one configured in the SDK's Koin container.
                    return TicketsSdkKoinContext.getKoin().get<Json>().decodeFromString(serializer(), it)
                } catch (exception: SerializationException) {
                    // A parse failure is only logged, so callers must handle a null result instead
                    // of catching an exception.
                    Log.e(TAG, "Error parsing JSON: ${exception.message}")
                    null
                }
            }
        }
    }
}
