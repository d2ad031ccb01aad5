/*
 * Maps a stored TimeSlotEntity to a TimeSlot, parsing its three date texts with one shared
 * formatter.
 */
package app.timeslot

import datetime.parseZonedDateTime
import app.timeslot2.TimeSlotEntity
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal object TimeSlotMapper {

    /**
     * Expects seconds and an offset written as Z or with a colon, such as +02:00.
     */
    private val isoFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun toTimeSlot(entity: TimeSlotEntity): TimeSlot {

        val id = entity.id
        val scheduleItemId = entity.scheduleItemId
        // Throws DateTimeParseException when the text does not match isoFormatter.
        val dayOfEvent = ZonedDateTime.parse(entity.dayOfEventText, isoFormatter)
        val startDate = parseZonedDateTime(entity.startDateText, isoFormatter)
        val endDate = parseZonedDateTime(entity.endDateText, isoFormatter)

        return TimeSlot(
            id,
            scheduleItemId,
            dayOfEvent,
            startDate,
            endDate
        )
    }
}
