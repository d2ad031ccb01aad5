package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Both fields default to null, so a response missing either key still decodes.
 */
@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links") var mLink: Link? = null,
    @SerialName("events") var mEvents: List<TmEvent>? = null
) {

    // Only events that have a name and a date are returned
    fun getEvents(): List<TmEvent> = (mEvents ?: listOf()).filter {
        // An empty name is treated the same as a missing one. Only the presence of the date object
        // is checked, not its fields.
        !it.mName.isNullOrEmpty()
                && it.mEventDate != null
    }

    companion object {
        private const val KEY_NAME = "name"
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
        private val TAG = "TmxEventListResponseBody"

        /**
         * Returns null both for null input and for JSON that fails to decode, so callers cannot
         * tell the two apart.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            if (response != null) {
                return try {
                    // Only SerializationException is caught, so any other exception from the Koin
                    // lookup or from decoding reaches the caller.
                    TicketsSdkKoinContext.getKoin().get<Json>()
                        .decodeFromString(serializer(), response)
                } catch (e: SerializationException) {
                    Log.e(TAG, "Error parsing JSON: " + e.message)
                    null
                }
            }
            return null
        }
    }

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
             * Java serialization checks this value on read, so changing it makes previously
             * serialized Attraction objects unreadable.
             */
            private const val serialVersionUID: Long = 2858584092871465741L
        }
    }

    /**
     * Absent keys decode to null, false or 0 rather than failing.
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
            /**
             * Changing this value makes previously serialized EventDate objects unreadable.
             */
            private const val serialVersionUID: Long = -245707199660875485L
        }
    }
}
