package com.allevan.leapmobile.event.schedule.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the schedule's dates are laid out: one day at a time ("daily", the default when a recipe
 * names none) or a month's dates with a header per day ("monthly").
 */
@Serializable
enum class DisplayMode {
    @SerialName("daily")
    DAILY,

    @SerialName("monthly")
    MONTHLY,
}
