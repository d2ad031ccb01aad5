package com.allevan.leapmobile.event.recipe

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.automation.AutomationInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The event recipe's configuration (its config.json): the automations the event runs and the
 * reminder settings of My Schedule. Every part may be left out.
 */
@Serializable
data class EventConfiguration(
    val featureInfo: EventFeatureInfo? = null,
    val reminders: Reminders? = null,
) : ComponentSerializable<EventConfiguration> {

    override fun serializer(): KSerializer<EventConfiguration> = Companion.serializer()

    /**
     * The automations run whenever a configuration is applied.
     */
    @Serializable
    data class EventFeatureInfo(val automations: List<AutomationInfo>? = null)

    /**
     * [featureKey] is the deep link of the reminder settings dialog; [timeIntervals] the offsets a
     * reminder may be set to; [defaultInterval] the one the selector checks while the member chose none.
     */
    @Serializable
    data class Reminders(
        val featureKey: String? = null,
        val timeIntervals: List<TimeInterval>? = null,
        val defaultInterval: Int? = null,
    )

    /**
     * A reminder offset, in minutes before the schedule item starts, with the reminder's message
     * (a localization key of a format whose "%s" is the schedule item's name) and the selector's
     * label for it ([description], a localization key). Negative minutes stand for no reminder.
     */
    @Serializable
    data class TimeInterval(val minutes: Int, val message: String? = null, val description: String = "")
}
