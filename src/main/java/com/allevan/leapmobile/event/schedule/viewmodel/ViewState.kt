package com.allevan.leapmobile.event.schedule.viewmodel

import io.ZonedDateTimeWithInstantSerializer
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

/**
 * The parts of the schedule screen's state that its views show.
 */
object ViewState {

    /**
     * The header of the schedule: the day shown ([selectedDate]) and the event's days ([dates]),
     * null until the schedule items are loaded.
     */
    @Serializable
    data class HeaderState(
        @Serializable(ZonedDateTimeWithInstantSerializer::class)
        val selectedDate: ZonedDateTime?,
        val dates: List<@Serializable(ZonedDateTimeWithInstantSerializer::class) ZonedDateTime>?,
    )

    /** What the date picker shows: the event's days, with [selectedDate] checked. */
    data class DatePickerState(
        val dates: List<ZonedDateTime>,
        val selectedDate: ZonedDateTime,
    )
}
