package com.dranotix.tickets.transfer

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * The status label of an event card: its text and background colour, and whether it marks the
 * event as cancelled (a cancelled event's label overrides the others).
 */
data class StatusLabelResource(
    @StringRes val textRes: Int,
    @ColorRes val colorRes: Int,
    val isCancelled: Boolean = false
)
