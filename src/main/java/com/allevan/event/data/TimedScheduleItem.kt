package com.allevan.event.data

import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage
import com.allevan.event.timeSlot.TimeSlot
import kotlinx.serialization.Serializable

/**
 * Data class representing a scheduled item, including its time slot and optionally its stage.
 */
@Serializable
data class TimedScheduleItem(
    val scheduleItem: ScheduleItem,
    val timeSlot: TimeSlot,
    val stage: Stage? = null
)
