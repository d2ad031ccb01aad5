package com.allevan.leapmobile.event.schedule.viewmodel

import com.allevan.leapmobile.event.stage.Stage
import com.allevan.leapmobile.event.timeSlot.TimeSlot

/**
 * A row of the schedule list: a header (a day, in the monthly layout) or a schedule item at one of
 * its time slots.
 */
sealed class ScheduleListItem {

    data class HeaderItem(val title: String) : ScheduleListItem()

    data class ScheduleItem(
        val itemId: Long,
        val name: String,
        val timeSlot: TimeSlot?,
        val stage: Stage?,
        val isFavorite: Boolean,
    ) : ScheduleListItem()
}
