package com.allevan.leapmobile.event.timeSlot.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ContentTimeSlot model.
 */
@Serializable
internal data class ContentTimeSlot(
    val id: Long,
    val scheduleItemId: Long,
    @SerialName("dayOfEvent")
    val dayOfEventText: String,
    @SerialName("startDate")
    val startDateText: String? = null,
    @SerialName("endDate")
    val endDateText: String? = null,
)
