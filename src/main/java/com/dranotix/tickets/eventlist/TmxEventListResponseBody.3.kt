package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Every property has a default, so keys missing from the response decode to null, false or 0
 * instead of failing.
 */
@Serializable
internal data class TmxEventListResponseBody(
    @SerialName("events")
    private val mEvents: List<TmxEvent>? = null,
    @SerialName("offersSummary")
    private val mOffersSummary: TmxOffersSummary? = null,
    @SerialName("pageable")
    private val mPageable: TmxPageableResponse? = null,
    @SerialName("version")
    private val mVersion: String? = null
) {

    /**
     * Read-only views of the private serialized fields, so callers cannot replace them.
     */
    val events: List<TmxEvent>?
        get() = mEvents

    val offersSummary: TmxOffersSummary?
        get() = mOffersSummary

    val pageable: TmxPageableResponse?
        get() = mPageable

    val version: String?
        get() = mVersion

    override fun toString(): String {
        return "TmxEventListResponseBody{"+
                "mEvents=" + mEvents +
                ", mOffersSummary=" + mOffersSummary +
                ", mPageable=" + mPageable +
                ", mVersion='" + mVersion + '\''.toString() +
                '}'.toString()
    }

    /**
     * It has no explicit serialVersionUID, so Java serialization derives one from the class shape.
     * Changing its fields changes that id and breaks reading instances stored earlier.
     */
    @Serializable
    internal data class EventDate(
        @SerialName("multi_day")
        private var mIsMultiDayEvent: Boolean = false,
        @SerialName("datetime")
        var mDateTime: String? = null,
        @SerialName("endDatetime")
        private var mEndDateTime: String? = null,
        @SerialName("date")
        var mDate: String? = null,
        @SerialName("endDate")
        private var mEndDate: String? = null,
        @SerialName("time")
        private var mTime: String? = null,
        @SerialName("endTime")
        private var mEndTime: String? = null,
        @SerialName("has_date_override")
        private var mHasDateOverride: Boolean = false,
        @SerialName("has_time_override")
        private var mHasTimeOverride: Boolean = false,
        @SerialName("duration")
        private var mDuration: Long = 0,
        @SerialName("timezone")
        private var mTimeZone: String? = null,
        @SerialName("status")
        private var mStatus: String? = null,
        @SerialName("datetime_utc")
        private var mDateTimeUtc: String? = null,
        @SerialName("endDatetime_utc")
        private var mEndDatetimeUtc: String? = null,
        @SerialName("datetime_offset")
        private var mDateTimeOffset: String? = null,
        @SerialName("endDatetime_offset")
        private var mEndDateTimeOffset: String? = null,
        private var endApproximate: Boolean = false,
        @SerialName("date_override_text")
        private var mDateOverrideText: String? = null,
        @SerialName("time_override_text")
        private var mTimeOverrideText: String? = null,
        @SerialName("display_datetime")
        private var mDisplayDateTime: String? = ""

    ) : java.io.Serializable {
        override fun toString(): String {
            return "EventDate{" +
                    "mIsMultiDayEvent=" + mIsMultiDayEvent +
                    ", mDateTime='" + mDateTime + '\''.toString() +
                    ", mEndDateTime='" + mEndDateTime + '\''.toString() +
                    ", mDate='" + mDate + '\''.toString() +
                    ", mEndDate='" + mEndDate + '\''.toString() +
                    ", mTime='" + mTime + '\''.toString() +
                    ", mEndTime='" + mEndTime + '\''.toString() +
                    ", mHasDateOverride=" + mHasDateOverride +
                    ", mHasTimeOverride=" + mHasTimeOverride +
                    ", mDuration=" + mDuration +
                    ", mTimeZone='" + mTimeZone + '\''.toString() +
                    ", mStatus='" + mStatus + '\''.toString() +
                    ", mDateTimeUtc='" + mDateTimeUtc + '\''.toString() +
                    ", mEndDatetimeUtc='" + mEndDatetimeUtc + '\''.toString() +
                    ", mDateTimeOffset='" + mDateTimeOffset + '\''.toString() +
                    ", mEndDateTimeOffset='" + mEndDateTimeOffset + '\''.toString() +
                    ", endApproximate=" + endApproximate +
                    ", mDateOverrideText='" + mDateOverrideText + '\''.toString() +
                    ", mTimeOverrideText='" + mTimeOverrideText + '\''.toString() +
                    ", mDisplayDateTime='" + mDisplayDateTime + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * Nested inside this body but decoded on its own wherever it is referenced.
     */
    @Serializable
    internal data class EventImage(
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
            /**
             * Keep this fixed so Java-serialized instances written earlier still load after
             * compatible field changes.
             */
            private const val serialVersionUID = -979121791607105819L
        }
    }

    companion object {
        /**
         * Returns null for a null response and for any SerializationException. Other exceptions
         * from the decoder are not caught and reach the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            return response?.let {
                // get<Json>() throws if no Json is registered in the SDK's Koin container, and
                // that exception is not caught here.
                try {
                    // Uses the Json instance registered in the SDK's Koin container
                    TicketsSdkKoinContext.getKoin().get<Json>().decodeFromString(serializer(), it)
                } catch (e: SerializationException) {
                    // Only the message is logged, not the stack trace.
                    Log.e(TAG, "Error parsing JSON: " + e.message)
                    null
                }
            }
        }

        /**
         * Resolves to "TmxEventListResponseBody".
         */
        private val TAG: String = TmxEventListResponseBody::class.java.simpleName
    }
}
