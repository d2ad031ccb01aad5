package com.allevan.leapmobile.event.schedule.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which view of the schedule is shown: the day's list or the timeline.
 */
@Serializable
enum class SelectedView {
    @SerialName("list")
    List,

    @SerialName("timeline")
    Timeline,
}
