package com.allevan.leapmobile.event.reminders

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The params of the schedule reminders selector ("Event.ScheduleReminders" 1): the screen's
 * analytics name. The options come from the event configuration's reminder intervals.
 */
@Serializable
data class RemindersData(
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<RemindersData> {
    override fun serializer(): KSerializer<RemindersData> = Companion.serializer()
}
