package com.dranotix.prepurchase.util

import java.util.Date

/**
 * How long a page of the pre-purchase web view took to load: start and end times set by the view
 * models, time in whole seconds (truncated; an unset time counts as 0). Written for this build from
 * its callers, like the purchase SDK's TimeDuration.
 */
class TimeDuration {
    var startTime: Date? = null
    var endTime: Date? = null

    val time: Long
        get() = ((endTime?.time ?: 0L) - (startTime?.time ?: 0L)) / SECONDS

    companion object {
        private const val SECONDS = 1000
    }
}
