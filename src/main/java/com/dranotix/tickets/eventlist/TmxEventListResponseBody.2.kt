package com.dranotix.tickets.eventlist

import java.io.Serializable

/**
 * The annotation is fully qualified because the short name Serializable is imported here as
 * java.io.Serializable.
 */
@kotlinx.serialization.Serializable
class TmxEventListResponseBody {

    /**
     * kotlinx.serialization encodes mPage and mEmbedded under these names, while page and embedded
     * have no backing field and are skipped, so renaming these changes the format.
     */
    private var mPage: TmxPageMetadata? = null

    private var mEmbedded: TmxEventListResponsePayload? = null

    var page: TmxPageMetadata?
        get() = mPage
        set(mPage) {
            this.mPage = mPage
        }

    var embedded: TmxEventListResponsePayload?
        get() = mEmbedded
        set(mEmbeddedPayload) {
            this.mEmbedded = mEmbeddedPayload
        }

    /**
     * EventDate supports both kotlinx.serialization and java.io serialization.
     */
    @kotlinx.serialization.Serializable
    data class EventDate(
        var mIsMultiDayEvent: Boolean = false,

        var mDateTime: String? = null,

        var mEndDateTime: String? = null,

        var mDate: String? = null,

        var mEndDate: String? = null,

        var mTime: String? = null,

        var mEndTime: String? = null,

        var mHasDateOverride: Boolean = false,

        var mHasTimeOverride: Boolean = false,

        var mDuration: Long = 0,

        var mTimeZone: String? = null,

        var mStatus: String? = null,

        var mDateTimeUtc: String? = null,

        var mEndDatetimeUtc: String? = null,

        var mDateTimeOffset: String? = null,

        var mEndDateTimeOffset: String? = null,

        var endApproximate: Boolean = false,

        var mDateOverrideText: String? = null,

        var mTimeOverrideText: String? = null,

        var mDisplayDateTime: String? = ""
    ) :
            Serializable

}
