/*
 * Gson model for an event's dates, grouping access, start, end and status objects.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so absent JSON keys leave null or false.
 */
data class EventDatesResponse(
    var id: String? = null,
    @SerializedName(value = "access") var access: AccessResponse? = null,
    var start: EventStartResponse? = null,
    var end: EventEndResponse? = null,
    var timezone: String? = null,
    var status: EventStatusResponse? = null,
    var spanMultipleDays: Boolean = false
)
