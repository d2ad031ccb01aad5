package schedulemodel

import com.allevan.leapmobile.event.schedule.ScheduleItem
import com.allevan.leapmobile.event.stage.Stage
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import java.time.format.DateTimeFormatter

/**
 * One schedule row of a detail screen: the schedule item at one time slot (if any), on its stage (if any),
 * whether it is in My Schedule, and whether the row leaves the end time out.
 */
data class ScheduleItemMinimalCallback(
    val scheduleItem: ScheduleItem,
    val screenName: String,
    val timeSlot: TimeSlot?,
    val stage: Stage?,
    val isFavourite: Boolean,
    val hideEndTime: Boolean,
) {
    val id: Long get() = scheduleItem.itemId

    /**
     * The row's time: "HH:mm - HH:mm", only the start when the end is hidden or unknown, and the
     * day of the event when the slot has no start time; null for an item without a time slot.
     */
    fun timeText(): String? {
        val timeSlot = timeSlot ?: return null
        val start = timeSlot.startDate ?: return timeSlot.dayOfEvent.format(DAY)
        val end = timeSlot.endDate
        return if (hideEndTime || end == null) start.format(TIME) else "${start.format(TIME)} - ${end.format(TIME)}"
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
