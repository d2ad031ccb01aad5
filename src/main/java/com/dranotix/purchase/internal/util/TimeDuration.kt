/*
 * Measures elapsed whole seconds between a start Date and an end Date; each setter uses the
 * current time if no time is given.
 */
package com.dranotix.purchase.internal.util

import com.dranotix.discoveryapi.utils.valueOrDefault
import java.util.Date

class TimeDuration {
    private var startTime: Date? = null
    private var endTime: Date? = null

    constructor()

    fun setEndTime(time: Date = Date()) {
        this.endTime = time
    }

    fun setStartTime(time: Date = Date()) {
        this.startTime = time
    }

    fun clear() {
        this.startTime = null
        this.endTime = null
    }

    fun getTime(): Long {
        // Takes the millisecond difference and divides it by 1000 with truncation, so end 5500 and
        // start 2000 give 3.
        return (this.endTime?.time.valueOrDefault(0L) - this.startTime?.time.valueOrDefault(0L)) / SECONDS
    }

    companion object {
        private const val SECONDS = 1000
    }
}
