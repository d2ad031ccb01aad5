package labels

import com.allevan.leapmobile.event.timeSlot.TimeSlot
import java.time.format.DateTimeFormatter

private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/** The slot's day of the event. */
fun dateLabel(timeSlot: TimeSlot): String = timeSlot.dayOfEvent.format(DAY)

/** "HH:mm - HH:mm", only the start when the end is hidden or unknown; null without a start time. */
fun timeLabel(timeSlot: TimeSlot, hideEndTime: Boolean): String? {
    val start = timeSlot.startDate ?: return null
    val end = timeSlot.endDate
    return if (hideEndTime || end == null) start.format(TIME) else "${start.format(TIME)} - ${end.format(TIME)}"
}
