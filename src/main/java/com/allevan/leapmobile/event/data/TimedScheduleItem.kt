/*
 * Pairs a schedule item with its time slot and, when known, its stage, as one serializable value.
 */
package com.allevan.leapmobile.event.data

import com.allevan.leapmobile.event.schedule.ScheduleItem
import com.allevan.leapmobile.event.stage.Stage
import com.allevan.leapmobile.event.timeSlot.TimeSlot
import kotlinx.serialization.Serializable

@Serializable
data class TimedScheduleItem(
    val scheduleItem: ScheduleItem,
    val timeSlot: TimeSlot,
    val stage: Stage? = null,
)
