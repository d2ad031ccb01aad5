package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import bk.b_2

/**
 * Date and time strings are nullable with no default. The flags default to false and duration
 * defaults to 0.
 */
data class EventDate(
    val timezone: String?,
    val datetime: String?,
    val date: String?,
    val time: String?,
    @b_2("datetime_utc")
    val datetimeUtc: String?,
    @b_2("datetime_offset")
    val datetimeOffset: String?,
    @b_2("multi_day")
    val multiDay: Boolean = false,
    @b_2("has_date_override")
    val hasDateOverride: Boolean = false,
    @b_2("has_time_override")
    val hasTimeOverride: Boolean = false,
    val duration: Long = 0,
    val endApproximate: Boolean = false
)
