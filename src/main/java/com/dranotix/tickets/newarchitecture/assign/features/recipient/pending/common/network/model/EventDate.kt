package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import bk.b_2

/**
 * The override texts and dateTime may be absent; toData falls back through them to a dash.
 */
data class EventDate(
    @b_2("multi_day") val multiDay: Boolean,
    @b_2("has_date_override") val hasDateOverride: Boolean,
    @b_2("date_override_text") val dateOverrideText: String?,
    @b_2("has_time_override") val hasTimeOverride: Boolean,
    @b_2("time_override_text") val timeOverrideText: String?,
    @b_2("datetime") val dateTime: String?,
    val duration: Int,
    val endApproximate: Boolean
)
