package com.allevan.leapmobile.event.timeSlot

import io.ZonedDateTimeWithInstantSerializer
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

/**
 * A time slot defines during what time the schedule item
 * is running
 *
 * @property id the id of the time Slot
 * @property scheduleItemId the schedule item id or schedule item the timeslot is attached to
 * @property dayOfEvent the parse date representing the day the slot is on
 * @property startDate when the slot starts
 * @property endDate when the slot ends
 *
 */
@Serializable
data class TimeSlot(
    val id: Long,
    val scheduleItemId: Long,
    @Serializable(with = ZonedDateTimeWithInstantSerializer::class)
    val dayOfEvent: ZonedDateTime,
    @Serializable(with = ZonedDateTimeWithInstantSerializer::class)
    val startDate: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeWithInstantSerializer::class)
    val endDate: ZonedDateTime? = null
) : Comparable<TimeSlot> {

    /**
     * Orders by day, then start, then end date, with a missing date sorting first.
     */
    override fun compareTo(other: TimeSlot): Int {
        // ZonedDateTime compares the instant first, then local time and zone, so the same instant
        // in two zones does not give 0.
        val dayOfEventCompare = dayOfEvent.compareTo(other.dayOfEvent)
        if (dayOfEventCompare != 0) {
            return dayOfEventCompare
        }
        val startDateCompare = when (val a = this.startDate) {
            // A missing start date sorts first; two missing start dates compare equal.
            null -> if (other.startDate == null) 0 else -1
            else -> {
                val b = other.startDate ?: return 1
                a.compareTo(b)
            }
        }
        if (startDateCompare != 0) {
            return startDateCompare
        }
        val endDateA = this.endDate ?: return if (other.endDate == null) 0 else -1
        val endDateB = other.endDate ?: return 1
        return endDateA.compareTo(endDateB)
    }
}
