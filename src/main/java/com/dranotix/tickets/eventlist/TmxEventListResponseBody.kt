/*
 * Models a JSON event-list response with kotlinx.serialization and exposes it as Kotlin objects
 * that also support Java serialization. A raw response string goes through fromJson, which decodes
 * it with the shared Json instance from the Koin container and returns null instead of throwing on
 * bad input. getEvents then hands callers only the usable events. Each event is a TmEvent, which
 * holds nested date, venue, image, order, link and branding objects. Some of its values are
 * derived when it is constructed, and its string flags are read as booleans on demand. All types
 * are mutable data classes, so equality and hashing follow their current field values.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The root object is keyed "_links" and "events". Both default to null, so an empty JSON object
 * "{}" decodes to an instance with neither a link nor an events list.
 */
@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links") var mLink: Link? = null,
    @SerialName("events") var mEvents: List<TmEvent>? = null
) {

    // Only events that have a name and a date are returned
    fun getEvents(): List<TmEvent> = (mEvents ?: listOf()).filter {
        // A new list is built on every call, and mEvents itself is left unchanged. For example,
        // three events where one has the name "" and another has a null mEventDate yield a
        // one-element list. A null mEvents yields an empty list, never null.
        !it.mName.isNullOrEmpty()
                && it.mEventDate != null
    }

    companion object {
        private const val KEY_NAME = "name"
        /**
         * The same literal is used as the default memberIdFilter of a TmEvent whose source is
         * HOST.
         */
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        /**
         * The same literal is used as the default memberIdFilter of a TmEvent whose source is
         * MICROFLEX.
         */
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
        /**
         * Labels the error line that fromJson writes through Log.e.
         */
        private val TAG = "TmxEventListResponseBody"

        /**
         * Turns a raw response body into the model. It returns null both for a null body and for a
         * body that fails to decode, so callers cannot tell these two cases apart from the result.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            if (response != null) {
                return try {
                    // The decoding rules come from the Json instance registered in the Koin
                    // container, such as how unknown keys are treated. Changing that shared
                    // instance changes how every response here is parsed.
                    TicketsSdkKoinContext.getKoin().get<Json>()
                        .decodeFromString(serializer(), response)
                } catch (e: SerializationException) {
                    // Only SerializationException is caught here. The message is logged under TAG,
                    // and null is returned instead of propagating the error.
                    Log.e(TAG, "Error parsing JSON: " + e.message)
                    null
                }
            }
            // Reached only when response is null, so a null body never touches the Koin container.
            return null
        }
    }

    /**
     * Every field has a default, so any subset of the keys name, type, id, test, url and locale
     * decodes. A missing test comes out as false.
     */
    @Serializable
    data class Attraction(
            @SerialName("name") var mName: String? = null,
            @SerialName("type") var mType: String? = null,
            @SerialName("id") var mId: String? = null,
            @SerialName("test") var mTest: Boolean = false,
            @SerialName("url") var mUrl: String? = null,
            @SerialName("locale") var mLocale: String? = null
    ) : java.io.Serializable {

        companion object {
            /**
             * Fixes the Java serialization version of this class. Java serialization rejects a
             * stream whose recorded version differs from the class's, so keeping this number lets
             * compatible field changes still read older serialized objects.
             */
            private const val serialVersionUID: Long = 2858584092871465741L
        }
    }

    /**
     * Dates, times, offsets and time zones are kept as the raw strings from the response, and
     * nothing here parses or converts them. Missing booleans decode as false and a missing
     * duration as 0.
     */
    @Serializable
    data class EventDate(
            @SerialName("isMultiDayEvent") var mIsMultiDayEvent: Boolean = false,
            @SerialName("dateTime") var mDateTime: String? = null,
            @SerialName("endDateTime") var mEndDateTime: String? = null,
            @SerialName("date") var mDate: String? = null,
            @SerialName("endDate") var mEndDate: String? = null,
            @SerialName("time") var mTime: String? = null,
            @SerialName("endTime") var mEndTime: String? = null,
            @SerialName("hasDateOverride") var mHasDateOverride: Boolean = false,
            @SerialName("hasTimeOverride") var mHasTimeOverride: Boolean = false,
            @SerialName("duration") var mDuration: Long = 0,
            @SerialName("timeZone") var mTimeZone: String? = null,
            @SerialName("status") var mStatus: String? = null,
            @SerialName("dateTimeUtc") var mDateTimeUtc: String? = null,
            @SerialName("endDatetimeUtc") var mEndDatetimeUtc: String? = null,
            @SerialName("dateTimeOffset") var mDateTimeOffset: String? = null,
            @SerialName("endDateTimeOffset") var mEndDateTimeOffset: String? = null,
            @SerialName("endApproximate") var endApproximate: Boolean = false,
            @SerialName("dateOverrideText") var mDateOverrideText: String? = null,
            @SerialName("timeOverrideText") var mTimeOverrideText: String? = null,
            @SerialName("displayDateTime") var mDisplayDateTime: String? = null
    ) : java.io.Serializable {

        companion object {
            private const val serialVersionUID: Long = -245707199660875485L
        }
    }

    /**
     * The JSON key "url" fills eventImageUrl and "image_id" fills mImageId. A missing height or
     * width is 0 rather than null.
     */
    @Serializable
    data class EventImage(
        @SerialName("height")
        var mHeight: Int = 0,
        @SerialName("width")
        var mWidth: Int = 0,
        @SerialName("image_id")
        var mImageId: String? = null,
        @SerialName("name")
        var mName: String? = null,
        @SerialName("url")
        var eventImageUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -979121791607105819L
        }
    }

    /**
     * url and type are non-null and have no defaults, so decoding fails unless the JSON supplies a
     * non-null value for both. type is private and is read only to derive externalType.
     */
    @Serializable
    data class ExternalLink(
        var name: String?,
        var url: String,
        private var type: String,
        var imageUrl: String?
    ) : java.io.Serializable {
        // Fixed when the link is created, from its type
        val externalType: ExternalType = if (type == "android") {
            // Only the exact, case-sensitive value "android" selects ANDROID. Values such as
            // "Android", "ios" or "web" all fall through to WEB.
            ExternalType.ANDROID
        } else {
            ExternalType.WEB
        }

        /**
         * A link is treated as one of these two kinds only, with WEB as the catch-all.
         */
        enum class ExternalType {
            WEB, ANDROID
        }

        companion object {
            @Suppress("unused")
            private const val serialVersionUID = 8874276969158511825L
        }
    }

    /**
     * The snake_case keys, for example small_icon and learn_more_url, map to the m-prefixed
     * properties. All of them are optional.
     */
    @Serializable
    data class HealthCheck(
        @SerialName("provider")
        var mProvider: String? = null,

        @SerialName("small_icon")
        var mSmallIcon: String? = null,

        @SerialName("large_icon")
        var mLargeIcon: String? = null,

        @SerialName("summary")
        var mSummary: String? = null,

        @SerialName("description")
        var mDescription: String? = null,

        @SerialName("learn_more_url")
        var mLearnMoreUrl: String? = null
    ) : java.io.Serializable {

        companion object {
            @Suppress("unused")
            private const val serialVersionUID = -6747792536955735844L
        }
    }

    /**
     * Holds several identifiers for one order, all as optional strings, so an order object with
     * none of these keys still decodes.
     */
    @Serializable
    data class HostOrder(
        @SerialName("order_id")
        var mOrderId: String? = null,
        @SerialName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_number")
        var mOrderNumber: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -1212431247537371950L
        }
    }

    /**
     * Matches the nested shape {"self": {"href": "..."}}. Either level may be absent and decodes
     * to null.
     */
    @Serializable
    data class Link(
        @SerialName("self")
        var mSelf: Self? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = 4649478984772160062L
        }

        @Serializable
        data class Self(
            @SerialName("href")
            var mHref: String? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -575035992026386585L
            }
        }
    }

    @Serializable
    data class PromoterBranding(
        @SerialName(value = "branded_logo_url_1") var brandedUrl1: String? = null,
        @SerialName(value = "branded_logo_url_2") var brandedUrl2: String? = null,
        @SerialName(value = "branded_logo_url_3") var brandedUrl3: String? = null,
        var color: String? = null
    ) : java.io.Serializable {

        companion object {
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    /**
     * Both fields are non-null. A missing url decodes to an empty string, and a missing enabled
     * decodes to false.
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
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        val deviceBindingId: String? = null,
        var tapEventId: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String>? = null,
        var mHostOrders: List<HostOrder>? = null,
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
        private val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        @SerialName("event_source") var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = true,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        // Default member filter depends on where the event comes from
        var memberIdFilter: String? = when (source) {
            EventSource.HOST -> "*HOST*"
            EventSource.ARCHTICS, EventSource.SPORTXR -> null
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        },
    ) : java.io.Serializable {
        // A missing or empty flag means the action is allowed
        fun canBeTransfered(): Boolean {
            // Null and "" both count as allowed.
            return if (canBeTransfered.isNullOrEmpty()) {
                true
            } else {
                // parseBoolean returns true only for "true" in any letter case. So "TRUE" gives
                // true, while "yes", "1" or "no" give false.
                java.lang.Boolean.parseBoolean(canBeTransfered)
            }
        }

        fun canBeSold(): Boolean {
            // Follows the same rules as canBeTransfered(). A missing or empty string means true,
            // and otherwise only a case-insensitive "true" means true.
            return if (canBeSold.isNullOrEmpty()) {
                true
            } else {
                java.lang.Boolean.parseBoolean(canBeSold)
            }
        }


        fun getArchticsEventId(): String? = mGlobalEventId
        // These getters return their constructor properties unchanged. The underlying fields stay
        // public vars, so writes can still bypass them.
        val resaleSoldCount: Int get() = mResaleSoldCount
        val transferCompleteCount: Int get() = mTransferCompleteCount
        val hostOrders: List<HostOrder>? get() = mHostOrders
        val hostEventId: String? get() = mHostEventId
        val eventStatus: String? get() = mEventStatus
        // This is the one accessor that substitutes a value: a null mHostOrderIds comes back as an
        // empty list.
        val eventOrderIds: List<String> get() = mHostOrderIds ?: emptyList()
        val eventName: String? get() = mName
        val eventImage: EventImage? get() = mEventImage
        val venue: Venue? get() = mVenue
        val eventDate: EventDate? get() = mEventDate
        val eventCode: String? get() = mEventCode
        val isPastEvent: Boolean get() = mPastEvent
        val transferSentCount: Int get() = mTransferSentCount
        val transferCount: Int get() = mTransferCount
        val isF2FExchangeEnabled: Boolean get() = mF2FExchangeEnabled
        val isSeriesChild: Boolean get() = seriesChild
        val resaleCount: Int get() = mResaleCount

        // These setters change fields that data-class equals and hashCode use. An event whose
        // counts change while it sits in a hash-based set or map can no longer be found there.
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

        // Lists every constructor property, including the private archticsEventId, in the same
        // name=value style as a generated data-class toString. A new constructor property must be
        // added here by hand, or it will not be printed.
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

        // Another read-only name for streamingEvent.
        val isStreamingEvent: Boolean
            get() = streamingEvent
    }

    /**
     * name, timezone and venue_id map to the renamed properties. address is keyed by its property
     * name, and geolocation fills geoLocation.
     */
    @Serializable
    data class Venue(
        @SerialName("name") var venueName: String? = null,
        @SerialName("timezone") var mTimeZone: String? = null,
        @SerialName("venue_id") var venueId: String? = null,
        var address: Address? = null,
        @SerialName("geolocation") var geoLocation: GeoLocation? = null
    ): java.io.Serializable {
        // City, region and country of the address joined by spaces
        val venueAddress: String = address?.let {
            // Computed once at construction, so assigning a new address later leaves this text
            // unchanged. For example, city "A", no region and country "B" give "A B". A null
            // address gives "", and an address with all three parts null also joins to "".
            listOfNotNull(it.mCity, it.mRegion, it.country)
                .joinToString(" ")
        } ?: ""

        companion object {
            private const val serialVersionUID: Long = -6935666851194643643L
        }

        /**
         * city, region and postal_code are renamed. country and line1 use their property names as
         * keys.
         */
        @Serializable
        data class Address(
            @SerialName("city")
            var mCity: String? = null,
            var country: String? = null,
            @SerialName("region")
            var mRegion: String? = null,
            var line1: String? = null,
            @SerialName("postal_code")
            var postalCode: String? = null
        ) : java.io.Serializable {

            companion object {
                private const val serialVersionUID = -3721001572645449613L
            }
        }

        /**
         * altitude is kept as a string, while latitude and longitude are decoded as nullable
         * floats.
         */
        @Serializable
        data class GeoLocation(
            @SerialName("altitude")
            var mAltitude: String? = null,
            var latitude: Float? = null,
            var longitude: Float? = null,
        ) : java.io.Serializable {

            companion object {
                private const val serialVersionUID = -4588117563481339159L
            }
        }
    }

    /**
     * This class declares no serialVersionUID, so the JVM computes one from the class's shape. Any
     * change to its fields alters that value and breaks reading previously serialized instances.
     * ranges is a mutable list, so callers may add or remove ranges in place.
     */
    @Serializable
    data class PriceData(
        var id: String? = null,
        @SerialName("begin_date")
        var beginDate: String? = null,
        @SerialName("end_date")
        var endDate: String? = null,
        var type: String? = null,
        var ranges: MutableList<Range>? = null
    ) : java.io.Serializable {

        /**
         * from, to, currency and type are all optional. Range also declares no serialVersionUID of
         * its own.
         */
        @Serializable
        data class Range(
            var from: Float? = null,
            var to: Float? = null,
            var currency: String? = null,
            var type: String? = null
        ) : java.io.Serializable
    }

    /**
     * Paging counts from total_elements and total_pages, plus size and number under their own
     * names. All are nullable, so a missing key gives null rather than 0.
     */
    @Serializable
    data class Page(
        @SerialName("total_elements")
        var totalElements: Int? = null,
        @SerialName("total_pages")
        var totalPages: Int? = null,
        var size: Int? = null,
        var number: Int? = null
    ) : java.io.Serializable
}
