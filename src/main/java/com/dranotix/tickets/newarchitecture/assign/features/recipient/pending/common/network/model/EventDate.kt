/*
 * Holds an event's date and time details parsed by Gson, with the annotated snake_case JSON keys
 * mapped onto camelCase properties.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

/**
 * For the displayed time, toData prefers timeOverrideText and falls back to dateTime.
 */
data class EventDate(
    @SerializedName("multi_day") val multiDay: Boolean,
    @SerializedName("has_date_override") val hasDateOverride: Boolean,
    @SerializedName("date_override_text") val dateOverrideText: String?,
    @SerializedName("has_time_override") val hasTimeOverride: Boolean,
    @SerializedName("time_override_text") val timeOverrideText: String?,
    @SerializedName("datetime") val dateTime: String?,
    val duration: Int,
    val endApproximate: Boolean
)
